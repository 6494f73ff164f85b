import java.util.ResourceBundle;

//
// global sea battle machine state;
//
public class sea_battle_machine {
	
    // sea battle states;
    final public static int STOP = 1;
    final public static int MOVED = 2;
    final public static int RUN = 4;
    final public static int PAUSE = 8;
    // sea battle state extension;
    final public static int ENOGAME = 1;
    final public static int EWIN = 2;
    final public static int ELOSE = 4;
    final public static int EMOVE_MY = 32;
    final public static int EMOVE_ENEMY = 64;
    final public static int EENEMY_ERROR = 128;
    final public static int ENET_ERROR = 256;
    // levels
    final public static int LEVEL_EASY = 0;
    /**
     * Equal to the Choice indices in new_game, which stores the selected index as the level.
     */
    final public static int LEVEL_HARD = 1;
    // states;
    public volatile static int state = STOP;
    public volatile static int state_ext = ENOGAME;
    // global enemy;
    public static enemy gamer = null;
    
    // my board;
    public static board my_board = null;
    // enemy board;
    public static board enemy_board = null;
    // debug flag;
    public static boolean debug = false;
    // frame points;
    public static sea_battle_frame main_frame = null;
    // level flag;
    public static int level = LEVEL_EASY;
    // line separator;
    public static String newline = "\n";
    // autopositioning ships;
    public static boolean automoved = false;
    // international string's;
    public static ResourceBundle international_string = null;
    // for network;
    final public static int NET_NONE = 0;
    /**
     * Same numbers as network_game's join (1) and create (2) results.
     */
    final public static int NET_CLIENT = 1;
    final public static int NET_SERVER = 2;
    public static int network_type = NET_NONE;
    public static network_enemy network_client = null;
    /**
     * Returns the key itself when the lookup fails, including before the bundle is loaded.
     */
    public static String getString(String str_key) { // get international string's;
	String str = "";
	try {
	    str = international_string.getString(str_key);
	}catch(Exception e) {
	    // return key;
	    str = str_key;
	}
	return str;
    }
}
