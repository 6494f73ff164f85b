import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.function.Predicate;

//
// test helper: the frame as sea_battle.main builds it, clicks on its boards, answers to its dialogs
//
public class gui {
    /**
     * The program's frame, built once and shown; each call leaves no game running.
     */
    public static sea_battle_frame frame() throws InterruptedException {
	if(sea_battle_machine.main_frame == null) {
	    new sea_battle_frame().setVisible(true);
	    // the repaint thread lays out the boards' cells
	    Thread.sleep(500);
	}
	sea_battle_machine.state = sea_battle_machine.STOP;
	sea_battle_machine.state_ext = sea_battle_machine.ENOGAME;
	sea_battle_machine.network_type = sea_battle_machine.NET_NONE;
	sea_battle_machine.debug = false;
	return sea_battle_machine.main_frame;
    }
    public static void drop() {
	sea_battle_machine.main_frame.dispose();
	sea_battle_machine.main_frame = null;
    }
    /**
     * 0 the left board (my ships), 1 the right board (the opponent's).
     */
    public static gui_board board(int index) {
	return (gui_board)((Container)sea_battle_machine.main_frame.getComponent(0)).getComponent(index);
    }
    /**
     * The middle of cell (x, y), with the pitch that the board's paint uses.
     */
    public static Point middle(gui_board b, int x, int y) {
	int w = b.getWidth() / 11;
	int h = b.getHeight() / 11;
	return new Point(w * (x + 1) + w / 2, h * (y + 1) + h / 2);
    }
    public static void click(gui_board b, int x, int y, int button, int modifiers) {
	Point p = middle(b, x, y);
	b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), modifiers, p.x, p.y, 1, false, button));
    }
    public static void fire(int x, int y) {
	click(board(1), x, y, MouseEvent.BUTTON1, 0);
    }
    public static int count(board b, Predicate<cell> p) {
	int n = 0;
	for(int i = 0; i < board.CELL_COUNT; i++) if(p.test(b.get_cell(i % 10, i / 10))) n++;
	return n;
    }
    public static Runnable menu(int menu, int item) {
	return () -> {
	    MenuItem mi = sea_battle_machine.main_frame.getMenuBar().getMenu(menu).getItem(item);
	    mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getLabel()));
	};
    }
    /**
     * Runs action on a helper thread, waits for the modal dialog it opens, presses the button
     * labelled with the text of key and returns the dialog's texts.
     */
    public static String answer(Runnable action, String key) throws InterruptedException {
	Thread t = new Thread(action);
	t.start();
	Dialog d = null;
	for(int i = 0; d == null && i < 100; i++) {
	    for(Window w : Window.getWindows()) if(w instanceof Dialog && w.isShowing()) d = (Dialog)w;
	    if(d == null) Thread.sleep(50);
	}
	if(d == null) throw new AssertionError("no dialog");
	// a modal dialog hidden before its loop holds the thread that shows it leaves that thread
	// blocked, so the button is pressed only once the loop has started
	for(int i = 0; i < 100 && t.isAlive() && !in_modal_loop(t); i++) Thread.sleep(20);
	String text = text(d);
	Button b = button(d, sea_battle_machine.getString(key));
	b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	t.join(5000);
	return text;
    }
    private static boolean in_modal_loop(Thread t) {
	for(StackTraceElement e : t.getStackTrace()) if(e.getClassName().equals("java.awt.WaitDispatchSupport")) return true;
	return false;
    }
    private static String text(Container c) {
	String s = "";
	for(Component k : c.getComponents()) {
	    if(k instanceof Label) s += ((Label)k).getText() + "\n";
	    if(k instanceof TextComponent) s += ((TextComponent)k).getText() + "\n";
	    if(k instanceof Container) s += text((Container)k);
	}
	return s;
    }
    private static Button button(Container c, String label) {
	Button found = null;
	for(Component k : c.getComponents()) {
	    if(k instanceof Button && label.equals(((Button)k).getLabel())) found = (Button)k;
	    if(k instanceof Container && found == null) found = button((Container)k, label);
	}
	return found;
    }
}
