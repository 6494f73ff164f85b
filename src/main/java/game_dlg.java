/*
 * Base for modal dialogs with one OK button. result is static and shared by all subclasses: it is
 * 0 after construction or the close button and 1 after OK. Both paths call action_close before
 * hiding.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public abstract class game_dlg extends Dialog implements ActionListener 
{
	protected static int result = 0;
	
	protected game_dlg(Frame parent)
	{
		super(parent);
		result = 0;
		this.setModal(true);
		this.setResizable(false);
		
		Button ok = new Button(sea_battle_machine.getString("ok"));
		ok.addActionListener(this);
		this.add(ok, "South");
		
		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we)
			{
				game_dlg.result = 0;
				game_dlg.this.action_close(we);
				game_dlg.this.setVisible(false);
			}
		});
	}
	
	public void actionPerformed(ActionEvent ae)
	{
		result = 1;
		action_close(ae);
		this.setVisible(false);
	}
	
	/**
	 * Call after all components are added, since pack sizes the dialog before it is centered over
	 * the parent.
	 */
	public void center_dlg(Frame parent)
	{
		this.pack();
		int x = parent.getX() + (parent.getWidth() - this.getWidth()) / 2;
		int y = parent.getY() + (parent.getHeight() - this.getHeight()) / 2;
		this.setLocation(x, y);
	}
	
	public abstract void action_close(AWTEvent ae);
}
