/*
 * Modal Yes/No dialog asking whether to stop the current game. show_dlg builds it, blocks in
 * setVisible(true) until a button or the close box hides it, disposes it and returns the static
 * result. That result is 1 only for Yes and otherwise 0, because the constructor resets it before
 * showing.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//
// stop game dlg;
//
public class stop_game extends Dialog implements ActionListener {
    private Button yes = null;
    private Button no = null;
    /**
     * Static so show_dlg can read it after the instance is hidden and disposed.
     */
    public static int result = 0;
    protected stop_game(Frame owner) {
	super(owner);
	setTitle(sea_battle_machine.getString("sg_title"));
	result = 0;
	setModal(true);
	setResizable(false);
	add(new Label(sea_battle_machine.getString("sg_question"), Label.CENTER), BorderLayout.CENTER);
	Panel bottom = new Panel();
	add(bottom, BorderLayout.SOUTH);
	yes = new Button(sea_battle_machine.getString("yes"));
	yes.addActionListener(this);
	no = new Button(sea_battle_machine.getString("no"));
	no.addActionListener(this);
	bottom.add(yes);
	bottom.add(no);
	pack();
	int x = owner.getX() + (owner.getWidth() - this.getWidth()) / 2;
	int y = owner.getY() + (owner.getHeight() - this.getHeight()) / 2;
	this.setLocation(x, y);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		setVisible(false);
	    }
	});
    }
    public static int show_dlg(Frame owner) {
	stop_game dlg = new stop_game(owner);
	dlg.setVisible(true);
	dlg.dispose();
	return result;
    }
    public void actionPerformed(ActionEvent ae) {
	if(ae.getSource() == yes) {
	    result = 1;
	}
	// Both buttons hide the dialog; only Yes changes result first.
	setVisible(false);
    }
}
