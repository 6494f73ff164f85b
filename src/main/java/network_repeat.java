/*
 * Modal dialog shown after a network game, asking whether to play again. show_dlg blocks in
 * setVisible(true) and then returns the static result. Pressing Repeat gives 1 after the checkbox
 * is copied into sea_battle_machine.automoved. Close or the close box gives 0, and both of these
 * also close sea_battle_machine.network_client.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//
// game repeat for network
//
public class network_repeat extends Dialog implements ActionListener {
	
    /**
     * Static so show_dlg can read it once the dialog hides; each new dialog resets it to 0.
     */
    private static int result = 0;
    private Checkbox automoved = null;
    private Button repeat = null;
    private Button close = null;
	
    public network_repeat(Frame owner) {
    	
	super(owner);
	result = 0;
	setResizable(false);
	setTitle(sea_battle_machine.getString("nr_title"));
	setModal(true);
	setLayout(new BorderLayout());
	add(new Label(sea_battle_machine.getString("nr_question")), BorderLayout.NORTH);
	automoved = new Checkbox(sea_battle_machine.getString("ng_checkbox1"), sea_battle_machine.automoved);
	add(automoved, BorderLayout.CENTER);
	Panel buttons = new Panel();
	add(buttons, BorderLayout.SOUTH);
	repeat = new Button(sea_battle_machine.getString("nr_repeat"));
	close = new Button(sea_battle_machine.getString("nr_close"));
	buttons.add(repeat);
	buttons.add(close);
	repeat.addActionListener(this);
	close.addActionListener(this);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		result = 0;
		sea_battle_machine.network_client.close();
		setVisible(false);
	    }
	});
	pack();
	int x = owner.getX() + (owner.getWidth() - getWidth()) / 2;
	int y = owner.getY() + (owner.getHeight() - getHeight()) / 2;
	setLocation(x, y);
    }
	
    public void actionPerformed(ActionEvent ae) {
    	
	Object s = ae.getSource();
	if(s == repeat) {
	    sea_battle_machine.automoved = automoved.getState();
	    result = 1;
	}else {
	    result = 0;
	    sea_battle_machine.network_client.close();
	}
	setVisible(false);
    }
	
    public static int show_dlg(Frame owner) {
    	
	network_repeat dlg = new network_repeat(owner);
	dlg.setVisible(true);
	return result;
    }
}
