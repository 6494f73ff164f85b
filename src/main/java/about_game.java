/*
 * Modal about box built on game_dlg: a title and two centered labels over the inherited OK button;
 * show_dlg blocks until the dialog closes and returns the shared result.
 */
import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Label;

public class about_game extends game_dlg 
{
	protected about_game(Frame parent)
	{
		super(parent);
		this.setTitle(sea_battle_machine.getString("ad_title"));

		this.add(new Label(sea_battle_machine.getString("ad_label1"), Label.CENTER), "North");
		this.add(new Label(sea_battle_machine.getString("ad_author"), Label.CENTER), "Center");
		center_dlg(parent);
	}
	
	public static int show_dlg(Frame parent)
	{
		about_game dlg = new about_game(parent);
		dlg.setVisible(true);
		return result;
	}
	
	public void action_close(AWTEvent ae)
	{
	}
}
