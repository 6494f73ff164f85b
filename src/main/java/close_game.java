/*
 * Modal yes/no dialog centered over its parent. The constructor resets the static result to 0, and
 * Yes sets it to 1. Either button or the window close button hides the dialog, and show_dlg blocks
 * in setVisible until then before returning result.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class close_game extends Dialog implements ActionListener 
{
	private Button yes = null;
	private Button no = null;
	/**
	 * Static and shared by every instance, so it holds the answer of the last dialog shown.
	 */
	public static int result = 0;
	
	protected close_game(Frame parent)
	{
		super(parent);
		this.setTitle(sea_battle_machine.getString("qg_title"));
		
		result = 0;
		this.setModal(true);
		this.setResizable(false);
		
		this.add(new Label(sea_battle_machine.getString("qg_question"), Label.CENTER), "Center");
		Panel bottom = new Panel();
		this.add(bottom, "South");
		yes = new Button(sea_battle_machine.getString("yes"));
		yes.addActionListener(this);
		no = new Button(sea_battle_machine.getString("no"));
		no.addActionListener(this);
		
		bottom.add(yes);
		bottom.add(no);
		
		this.pack();
		
		// Centering needs the size that pack just computed, so pack must come first.
		int x = parent.getX() + (parent.getWidth() - this.getWidth()) / 2;
		int y = parent.getY() + (parent.getHeight() - this.getHeight()) / 2;
		this.setLocation(x, y);
		
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we)
			{
				close_game.this.setVisible(false);
			}
		});
	}
	
	public static int show_dlg(Frame parent)
	{
		close_game dlg = new close_game(parent);
		dlg.setVisible(true);
		return result;
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		if( ae.getSource() == yes )
		{
			result = 1;
		}
		this.setVisible(false);
		return ;
	}
}
