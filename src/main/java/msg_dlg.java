/*
 * Dialog showing one centered line of text over its owner frame; show_dlg builds and shows it,
 * then returns game_dlg's shared result field.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;

public class msg_dlg extends game_dlg {

	public msg_dlg(Frame owner, String msg) {
		super(owner);
		add(new Label(msg, Label.CENTER), BorderLayout.CENTER);
		center_dlg(owner);
	}

	@Override
	public void action_close(AWTEvent ae) {
		}

	public static int show_dlg(Frame owner, String msg) {
        msg_dlg dlg = new msg_dlg(owner, msg);
        dlg.setVisible(true);
        return game_dlg.result;
		}
	
}
