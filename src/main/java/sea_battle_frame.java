/*
 * Main window that owns both boards and drives a game from the menus. The constructor loads the
 * string bundle and builds the menus, two gui_board views bound to the player's and the enemy's
 * board, and a status bar. It then initialises ship_pool and two computer enemies, publishes the
 * boards and the frame into sea_battle_machine, and starts a thread that repaints both views every
 * 100 ms while running is true. Menu picks reach action_new for a local game or action_network for
 * a network one. Both reset the pool and boards and, unless their dialog is cancelled, set the
 * state to MOVED, or to RUN with EMOVE_MY when moved_ship places every ship.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.ResourceBundle;

//
// application main frame
//
public class sea_battle_frame extends Frame implements ActionListener, Runnable {
    private MenuItem mi_new = null;
    private MenuItem mi_new_network = null;
    private MenuItem mi_exit = null;
    private MenuItem mi_hints = null;
    private MenuItem mi_about = null;
    private MenuShortcut ms_new = null;
    private MenuShortcut ms_new_network = null;
    private MenuShortcut ms_exit = null;
    private MenuShortcut ms_hints = null;
    private MenuShortcut ms_about = null;
    /**
     * Static so the static set_status_bar_text can reach it; null until the constructor creates
     * it.
     */
    private static Label status_bar = null;
    /**
     * The left view shows my_board and is marked as the player's own through set_my(true); rb
     * shows enemy_board.
     */
    private gui_board lb = null;
    private gui_board rb = null;
    private board my_board = null;
    private board enemy_board = null;
    private Thread dt = null;
    /**
     * enemy1 plays the easy level and enemy2 the hard one; both are built over enemy_board.
     */
    private enemy enemy1 = null;
    private enemy enemy2 = null;
    /**
     * Volatile because the repaint thread polls it while action_close clears it from the event
     * thread.
     */
    public volatile static boolean running = false;
    /**
     * Also used as the minimum size, so the window cannot shrink below 600 by 300.
     */
    final public static int WND_WIDTH = 600;
    final public static int WND_HEIGHT = 300;
    public sea_battle_frame() {
	// load international string's, explicit
	try {
	    // Loads the bundle for the default locale; if it is missing, English is tried, and a
	    // failure there leaves the constructor with MissingResourceException.
	    sea_battle_machine.international_string = ResourceBundle.getBundle("interface_str");
	    System.out.println("default_locale: " + Locale.getDefault());
	}catch(MissingResourceException mre) {
	    System.out.println("can't load resource internationalization string's");
	    sea_battle_machine.international_string = ResourceBundle.getBundle("interface_str", Locale.ENGLISH);
	}
	setTitle(getString("title"));
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		action_close();
	    }
	});
	setSize(WND_WIDTH, WND_HEIGHT);
	setMinimumSize(new Dimension(WND_WIDTH, WND_HEIGHT));
	// shortcut;
	ms_new = new MenuShortcut(KeyEvent.VK_N);
	ms_new_network = new MenuShortcut(KeyEvent.VK_W);
	ms_exit = new MenuShortcut(KeyEvent.VK_Q);
	ms_hints = new MenuShortcut(KeyEvent.VK_H);
	ms_about = new MenuShortcut(KeyEvent.VK_A);
	// menu bar
	MenuBar mb = new MenuBar();
	setMenuBar(mb);
	Menu file = new Menu(getString("file"));
	mi_new = new MenuItem(getString("new"), ms_new);
	mi_new.addActionListener(this);
	mi_new_network = new MenuItem(getString("new_network"), ms_new_network);
	mi_new_network.addActionListener(this);
	mi_exit = new MenuItem(getString("exit"), ms_exit);
	mi_exit.addActionListener(this);
	file.add(mi_new);
	file.add(mi_new_network);
	file.add(mi_exit);
	mb.add(file);
	Menu help = new Menu(getString("help"));
	mi_hints = new MenuItem(getString("hint's"), ms_hints);
	mi_hints.addActionListener(this);
	mi_about = new MenuItem(getString("about"), ms_about);
	mi_about.addActionListener(this);
	help.add(mi_hints);
	help.add(mi_about);
	mb.add(help);
	// layout
	setLayout(new BorderLayout());
	Panel center = new Panel();
	add(center);
	center.setLayout(new GridBagLayout());
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(5, 5, 5, 5);
	c.gridx = 0;
	c.gridy = 0;
	c.gridwidth = 1;
	// Each board spans ten rows and both weights are 1, so the two views share extra space
	// equally, side by side.
	c.gridheight = 10;
	c.weightx = 1.0;
	c.weighty = 1.0;
	center.add(lb = new gui_board(), c);
	c.gridx = 1;
	center.add(rb = new gui_board(), c);
	c.fill = GridBagConstraints.HORIZONTAL;
	c.gridx = 0;
	c.gridy = 1;
	c.gridwidth = 1;
	c.gridheight = 1;
	lb.set_board(my_board = new board());
	lb.set_my(true);
	rb.set_board(enemy_board = new board());
	// status bar;
	status_bar = new Label(getString("title"), Label.LEFT) { // anonymous class for draw top line
	    public void paint(Graphics g) {
		g.drawLine(0, 0, getWidth(), 0);
	    }
	};
	add(status_bar, BorderLayout.SOUTH);
	pack();
	// application component's
	ship_pool.init();
	enemy1 = new enemy_computer(enemy_board);
	enemy2 = new enemy_computer2(enemy_board);
	// lock component's
	sea_battle_machine.my_board = my_board; // my board;
	sea_battle_machine.enemy_board = enemy_board; // enemy_board - default
	sea_battle_machine.main_frame = this; // main frame;
	// run main thread;
	running = true;
	dt = new Thread(this);
	dt.start();
    }
    /**
     * Any failure, such as a missing key or no bundle, returns the key itself, so a label shows
     * its key instead of failing.
     */
    public String getString(String str_key) {
	String str = "";
	try {
	    str = sea_battle_machine.international_string.getString(str_key);
	}catch(Exception e) {
	    // return key
	    str = str_key;
	}
	return str;
    }
    /**
     * Places every pool ship at a random cell with a random orientation. Needs ship_pool.next()
     * called first so p_ship is set. The RETRY limit counts all attempts, not tries per ship;
     * on failure the ships already placed stay on the board.
     */
    public boolean moved_ship() {
	int index = 0;
	int x0 = 0;
	int y0 = 0;
	int transpose = 0;
	int count = 0;
	ship p_ship = null;
	Random r = new Random();
	while(true) {
	    x0 = r.nextInt(board.CELL_WIDTH);
	    y0 = r.nextInt(board.CELL_HEIGHT);
	    p_ship = ship_pool.p_ship;
	    // Half the attempts call transpose; a rocket_ship toggles its layout, so a ship retried
	    // several times keeps whatever orientation the toggles left.
	    transpose = r.nextInt(2);
	    if(transpose == 1) p_ship.transpose();
	    // Only a successful put advances to the next pool ship; after a failure the same ship is
	    // tried at new coordinates.
	    if(my_board.put_ship(x0, y0, p_ship)) {
		index++;
		ship_pool.next();
	    }
	    // Checked before count grows, so the tenth success returns true even on the last allowed
	    // attempt.
	    if(index >= ship_pool.SHIP_COUNT) return true;
	    count++;
	    // count includes successful attempts, so placing all ten ships takes at least ten passes
	    // and needs RETRY of ten or more.
	    if(count >= enemy_computer.RETRY) break;
	}
	System.out.println("automoved: can't moved_ship");
	return false;
    }
    /**
     * Callable before the label exists: the label is skipped while null, but the text is always
     * printed.
     */
    public static void set_status_bar_text(String text) {
	if(status_bar != null) status_bar.setText(text);
	System.out.println(text);
    }
    public static void set_title(String title) {
	if(sea_battle_machine.main_frame != null) sea_battle_machine.main_frame.setTitle(title);
    }
    /**
     * Repaints both views every 100 ms; an interrupt ends the loop just as clearing running does.
     */
    public void run() { // main thread;
	try {
	    while(running) {
		lb.repaint();
		rb.repaint();
		Thread.sleep(100);
	    }
	}catch(InterruptedException ie) {
	    // exit!;
	}
    }
    public void actionPerformed(ActionEvent ae) {
	Object s = ae.getSource();
	if(mi_exit == s) {
	    action_close();
	    return;
	}
	if(mi_new == s) {
	    action_new();
	    return;
	}
	if(mi_new_network == s) {
	    action_network();
	    return;
	}
	if(mi_hints == s) {
	    action_hints();
	    return;
	}
	if(mi_about == s) {
	    action_about();
	    return;
	}
    }
    public void action_new() {
	// While ships are being placed or a game runs, any answer but Yes (1) from stop_game keeps the
	// current game untouched.
	if((sea_battle_machine.state == sea_battle_machine.MOVED || sea_battle_machine.state == sea_battle_machine.RUN)
	   && stop_game.show_dlg(this) != 1) {
	    return;
	}
	sea_battle_machine.state = sea_battle_machine.STOP;
	sea_battle_machine.state_ext = sea_battle_machine.ENOGAME;
	// A network game, even a server still waiting for its client, is closed and its port freed.
	if(sea_battle_machine.network_type != sea_battle_machine.NET_NONE) sea_battle_machine.network_client.close();
	sea_battle_machine.network_type = sea_battle_machine.NET_NONE; // default;
	// Rewinds the pool and takes the first ship into p_ship, ready for manual placement or
	// moved_ship.
	ship_pool.reset();
	ship_pool.next();
	my_board.reset();
	enemy_board.reset();
	set_title(getString("title"));
	// Cancelling here leaves the state at STOP with empty boards.
	if(new_game.show_dlg(this) == 0) return;
	set_status_bar_text(getString("msg1"));
	sea_battle_machine.state = sea_battle_machine.MOVED;
	sea_battle_machine.state_ext = sea_battle_machine.ENOGAME;
	switch(sea_battle_machine.level) {
	case sea_battle_machine.LEVEL_HARD:
	    set_title(getString("title") + " - " + getString("ng_level2"));
	    sea_battle_machine.gamer = enemy2;
            // The cast holds because enemy2 is only ever built as enemy_computer2 in the
            // constructor.
            ec2_debugger.show_dlg((enemy_computer2)enemy2, sea_battle_machine.debug); // debug dlg;
	    break;
	default:
	    set_title(getString("title") + " - " + getString("ng_level1"));
	    sea_battle_machine.gamer = enemy1;
	    ec2_debugger.show_dlg(null, false); // hide debug dlg;
            break;
	}
	sea_battle_machine.gamer.reset();
	if(sea_battle_machine.automoved == true) {
	    // On failure the state stays MOVED and the ships already placed remain, so the player
	    // places the rest by hand.
	    if(moved_ship() == true) {
		set_status_bar_text(sea_battle_machine.getString("msg2"));
		sea_battle_machine.state = sea_battle_machine.RUN;
		sea_battle_machine.state_ext = sea_battle_machine.EMOVE_MY;
	    }else msg_dlg.show_dlg(this, "automoved: can't moved ship's, put you ship's manually");
	}
    }
    public void action_network() {
	// Boards are cleared, and a network game closed, even if the network dialog is then cancelled.
	ship_pool.reset();
	ship_pool.next();
	my_board.reset();
	enemy_board.reset();
	set_title(getString("title"));
	if(sea_battle_machine.network_type != sea_battle_machine.NET_NONE) sea_battle_machine.network_client.close();
	// 0 means cancelled, 1 means join as client, and 2 means create as server.
	int result = network_game.show_dlg(this);
	if(result == 0) return;
	if(result == 2) {
	    // The server is built with no host name; the client gets the name typed in the dialog.
	    sea_battle_machine.network_client = new network_enemy();
	    sea_battle_machine.network_type = sea_battle_machine.NET_SERVER;
	    set_title(getString("title") + " - " + getString("server"));
        }
	if(result == 1) {
	    sea_battle_machine.network_client = new network_enemy(network_game.get_sname());
	    sea_battle_machine.network_type = sea_battle_machine.NET_CLIENT;
	    set_title(getString("title") + " - " + getString("client"));
	}
	sea_battle_machine.gamer = sea_battle_machine.network_client;
	ec2_debugger.show_dlg(null, false); // hide debug dlg;
	// If automatic placing fails, the player places the rest by hand.
	if(sea_battle_machine.automoved == true && moved_ship() == true) {
	    set_status_bar_text(sea_battle_machine.getString("msg2"));
	    sea_battle_machine.state = sea_battle_machine.RUN;
	    sea_battle_machine.state_ext = sea_battle_machine.EMOVE_MY;
	}else {
	    set_status_bar_text(getString("msg1"));
	    sea_battle_machine.state = sea_battle_machine.MOVED;
	    sea_battle_machine.state_ext = sea_battle_machine.ENOGAME;
	    // The message is shown only when auto-placement was on and therefore failed.
	    if(sea_battle_machine.automoved == true) msg_dlg.show_dlg(this, "automoved: can't moved ship's, put you ship's manually");
	}
    }
    public void action_hints() {
	hints_game.show_dlg(this);
    }
    public void action_about() {
	about_game.show_dlg(this);
    }
    public boolean query_close() {
	return close_game.show_dlg(this) == 1;
    }
    public void action_close() {
	if(query_close() == false) return;
	try {
	    // Clearing running and then waiting 500 ms, five repaint cycles, lets the repaint thread
	    // leave its loop before the JVM exits.
	    running = false;
	    Thread.sleep(500);
	}catch(InterruptedException e) {
	    // exit!;
	}
	System.exit(0);
    }
}
