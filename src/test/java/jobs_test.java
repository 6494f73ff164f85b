/*
 * Drives the game end to end through its real AWT frame. Each test starts from gui.frame(), which
 * reuses one shown frame and resets the machine's static state to no game. Tests then act through
 * menu items, synthetic mouse clicks on the two boards, and gui.answer for the modal dialogs those
 * actions open. Assertions read the static fields of sea_battle_machine, the cells of my_board and
 * enemy_board, the status label and texts from the string bundles. Because of that, every test
 * depends on the reset in the setup. Two tests drop the frame and build it again so that titles
 * and menus come from a new constructor run.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Locale;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

//
// one test a job of the game, through the frame as sea_battle.main builds it
//
@Timeout(60)
public class jobs_test {
    /**
     * Set before each test; the same frame object comes back across tests unless a test drops it.
     */
    private sea_battle_frame frame = null;

    @BeforeEach
    public void fresh() throws InterruptedException {
	// Leaves state at STOP and ENOGAME, with no network and debug off, so a test never inherits a
	// running game or a debugger.
	frame = gui.frame();
    }

    private void new_game(int level, boolean automoved) throws InterruptedException {
	// The level and placing mode are written to the machine's fields before File > New runs, and
	// that item's modal dialog is closed with the button labelled by the ok key.
	sea_battle_machine.level = level;
	sea_battle_machine.automoved = automoved;
	gui.answer(gui.menu(0, 0), "ok");
    }

    @Test
    public void start_opens_the_titled_frame_with_menus_and_both_boards() throws InterruptedException {
	interface_str texts = new interface_str();
	// Dropping first makes gui.frame() build a new frame, so the checks below see menus exactly as
	// built rather than as a previous test left them.
	gui.drop();
	frame = gui.frame();
	assertEquals(texts.getString("title"), frame.getTitle());
	assertTrue(gui.board(0).isShowing() && gui.board(1).isShowing());
	Menu file = frame.getMenuBar().getMenu(0);
	assertEquals(texts.getString("file"), file.getLabel());
	assertEquals(texts.getString("new_network"), file.getItem(1).getLabel());
	// Item 2 of File is the exit item that the exit test opens by index; its shortcut key is Q.
	assertEquals(KeyEvent.VK_Q, file.getItem(2).getShortcut().getKey());
	assertEquals(texts.getString("help"), frame.getMenuBar().getMenu(1).getLabel());
    }

    @Test
    public void easy_game_fires_is_answered_refuses_a_rehit_and_ends_won() throws InterruptedException {
	// With automoved set the fleet is already placed: 1×4 + 2×3 + 3×2 + 4×1 = 20 ship cells, and
	// the easy level gives an enemy_computer opponent.
	new_game(sea_battle_machine.LEVEL_EASY, true);
	board mine = sea_battle_machine.my_board;
	board theirs = sea_battle_machine.enemy_board;
	assertEquals(20, gui.count(mine, c -> c.ship == cell.SHIP));
	assertEquals(enemy_computer.class, sea_battle_machine.gamer.getClass());
	// One shot at A1 marks the opponent's cell and is answered by exactly one computer shot on my
	// board, after which the label starts with msg3 and the move is mine again.
	gui.fire(0, 0);
	assertEquals(cell.ATTACK, theirs.get_cell(0, 0).attack);
	assertEquals(1, gui.count(mine, c -> c.attack == cell.ATTACK));
	assertTrue(((Label)frame.getComponent(1)).getText().startsWith(sea_battle_machine.getString("msg3")));
	assertEquals(sea_battle_machine.EMOVE_MY, sea_battle_machine.state_ext);
	// A second shot at the same cell is refused: the computer does not answer it, since the count
	// stays at 1, and the label ends with msg6.
	gui.fire(0, 0);
	assertEquals(1, gui.count(mine, c -> c.attack == cell.ATTACK));
	assertTrue(((Label)frame.getComponent(1)).getText().endsWith(sea_battle_machine.getString("msg6")));
	// The shots run on a helper thread because the win opens a modal dialog. Effectiveness is hit
	// ship cells over 20, so sinking all 20 gives 1.0 even if A1 was a miss.
	String end = gui.answer(() -> {
		for(int i = 0; i < board.CELL_COUNT; i++) {
		    // Cells are walked in row order with i % 10 as column and i / 10 as row; the attack
		    // check skips A1 if that shot already hit.
		    cell c = theirs.get_cell(i % 10, i / 10);
		    if(c.ship == cell.SHIP && c.attack != cell.ATTACK) gui.fire(c.x, c.y);
		}
	    }, "ok");
	assertTrue(end.startsWith(sea_battle_machine.getString("eg_win")));
	assertTrue(end.contains(sea_battle_machine.getString("eg_effective") + "1.0"));
	assertEquals(sea_battle_machine.EWIN, sea_battle_machine.state_ext);
    }

    @Test
    public void placing_by_hand_puts_turns_and_refuses_a_touching_ship() throws InterruptedException {
	new_game(sea_battle_machine.LEVEL_EASY, false);
	// Without automoved the game waits in MOVED for the player to place the fleet taken from the
	// pool.
	assertEquals(sea_battle_machine.MOVED, sea_battle_machine.state);
	gui_board left = gui.board(0);
	gui.click(left, 0, 0, MouseEvent.BUTTON1, 0); // the lincore, upright at A1..A4
	gui.click(left, 0, 0, MouseEvent.BUTTON3, 0); // turns the first rocket ship
	gui.click(left, 2, 0, MouseEvent.BUTTON1, 0); // lying at C1..E1
	gui.click(left, 1, 4, MouseEvent.BUTTON1, 0); // the second would touch A4
	// Four lincore cells plus three rocket cells make 7. The refused click leaves the second
	// rocket ship waiting as the pool's current ship.
	board mine = sea_battle_machine.my_board;
	assertEquals(7, gui.count(mine, c -> c.ship == cell.SHIP));
	// (4,0) is E1, the far end of the turned rocket ship, so the turn took effect; (0,3) is A4,
	// the lincore's last cell.
	assertEquals(cell.SHIP, mine.get_cell(4, 0).ship);
	assertEquals(cell.SHIP, mine.get_cell(0, 3).ship);
	assertSame(rocket_ship.class, ship_pool.p_ship.getClass());
    }

    @Test
    public void new_while_a_game_runs_asks_and_no_keeps_the_game() throws InterruptedException {
	new_game(sea_battle_machine.LEVEL_EASY, true);
	gui.fire(5, 5);
	// Answering No to New's question leaves the game running: state stays RUN, the shot at F6
	// stays marked and my fleet is untouched.
	String question = gui.answer(gui.menu(0, 0), "no");
	assertTrue(question.contains(sea_battle_machine.getString("sg_question")));
	assertEquals(sea_battle_machine.RUN, sea_battle_machine.state);
	assertEquals(cell.ATTACK, sea_battle_machine.enemy_board.get_cell(5, 5).attack);
	assertEquals(20, gui.count(sea_battle_machine.my_board, c -> c.ship == cell.SHIP));
    }

    @Test
    public void exit_asks_and_only_yes_lets_the_program_end() throws InterruptedException {
	String question = gui.answer(gui.menu(0, 2), "no"); // File > Exit, answered No
	assertTrue(question.contains(sea_battle_machine.getString("qg_question")));
	// query_close opens a modal question, so it runs on the helper thread. The array carries its
	// return value out, starting true so that a No is seen to change it.
	boolean[] close = { true };
	gui.answer(() -> close[0] = frame.query_close(), "no");
	assertFalse(close[0]);
	gui.answer(() -> close[0] = frame.query_close(), "yes");
	assertTrue(close[0]);
    }

    @Test
    public void hints_show_both_mouse_hints() throws InterruptedException {
	// Menu 1 is Help; item 0 opens the hints dialog and item 1 the about dialog.
	String hints = gui.answer(gui.menu(1, 0), "ok");
	assertTrue(hints.contains(sea_battle_machine.getString("hd_text1")));
	assertTrue(hints.contains(sea_battle_machine.getString("hd_text2")));
    }

    @Test
    public void about_shows_the_title_and_the_author() throws InterruptedException {
	String about = gui.answer(gui.menu(1, 1), "ok");
	assertTrue(about.contains(sea_battle_machine.getString("ad_label1")));
	assertTrue(about.contains(sea_battle_machine.getString("ad_author")));
    }

    /**
     * Paints the board into an offscreen image and samples the pixel at the cell's middle, the
     * same point that gui.middle gives for clicks.
     */
    private static Color color(gui_board b, int x, int y) {
	BufferedImage image = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
	b.paint(image.getGraphics());
	Point p = gui.middle(b, x, y);
	return new Color(image.getRGB(p.x, p.y));
    }

    @Test
    public void ctrl_right_click_shows_the_opponents_ships_and_at_hard_level_the_debugger() throws InterruptedException {
	// The hard level gives an enemy_computer2 opponent and a title ending in ng_level2's text.
	new_game(sea_battle_machine.LEVEL_HARD, true);
	assertTrue(sea_battle_machine.gamer instanceof enemy_computer2);
	assertTrue(frame.getTitle().endsWith(sea_battle_machine.getString("ng_level2")));
	gui_board right = gui.board(1);
	// Finds the first opponent ship cell in row order. The loop has no bound of its own, so it
	// needs the fleet that new_game placed.
	int i = 0;
	while(sea_battle_machine.enemy_board.get_cell(i % 10, i / 10).ship != cell.SHIP) i++;
	// The hidden ship cell paints black. A Ctrl+right click anywhere on the right board turns it
	// blue and shows the debugger window; a second such click turns both back.
	assertEquals(Color.BLACK, color(right, i % 10, i / 10));
	gui.click(right, 0, 0, MouseEvent.BUTTON3, InputEvent.CTRL_DOWN_MASK);
	assertEquals(Color.BLUE, color(right, i % 10, i / 10));
	assertTrue(ec2_debugger.ec2_debug.isVisible());
	gui.click(right, 0, 0, MouseEvent.BUTTON3, InputEvent.CTRL_DOWN_MASK);
	assertEquals(Color.BLACK, color(right, i % 10, i / 10));
	assertFalse(ec2_debugger.ec2_debug.isVisible());
    }

    @Test
    public void russian_locale_takes_every_text_from_interface_str_ru() throws InterruptedException {
	interface_str_ru texts = new interface_str_ru();
	// The Russian bundle must define exactly the keys of the default bundle.
	assertEquals(new interface_str().keySet(), texts.keySet());
	Locale before = Locale.getDefault();
	gui.drop();
	// The default locale changes only while a new frame is built. The finally block restores it
	// and drops that frame, so the next gui.frame() builds one in the earlier locale.
	Locale.setDefault(new Locale("ru"));
	try {
	    MenuBar mb = gui.frame().getMenuBar();
	    assertEquals(texts.getString("title"), sea_battle_machine.main_frame.getTitle());
	    assertEquals(texts.getString("exit"), mb.getMenu(0).getItem(2).getLabel());
	    assertEquals(texts.getString("about"), mb.getMenu(1).getItem(1).getLabel());
	}finally {
	    Locale.setDefault(before);
	    gui.drop();
	}
    }
}
