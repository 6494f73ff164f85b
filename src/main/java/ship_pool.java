//
// ship pool for moved
//
public class ship_pool {
	
    /**
     * Ten ships, handed out in this order: one lincore, two rocket_ship, three mine_ship and four
     * submarine.
     */
    final public static int SHIP_COUNT = 10;
    private static ship[] ships = null;
    private static int index = 0;
    public static ship p_ship = null;
    public static void init() {
	ships = new ship[SHIP_COUNT];
	ships[0] = new lincore();
	ships[1] = new rocket_ship();
	ships[2] = new rocket_ship();
	ships[3] = new mine_ship();
	ships[4] = new mine_ship();
	ships[5] = new mine_ship();
	ships[6] = new submarine();
	ships[7] = new submarine();
	ships[8] = new submarine();
	ships[9] = new submarine();
	index = 0;
    }
		
    public static void reset() {
	index =0;
	p_ship = null;
	for(int i = 0; i < SHIP_COUNT; i++) ships[i].reset();
    }
		
    /**
     * Also stores the ship in p_ship; after reset, ten calls return ships 0..9 and the eleventh
     * returns null.
     */
    public static ship next() {
	p_ship = null;
	if(index < 0 || index >= SHIP_COUNT) return null;
	p_ship = ships[index];
	index++;
	return p_ship;
    }
}
