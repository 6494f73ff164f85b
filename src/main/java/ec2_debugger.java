/*
 * Debug window for enemy_computer2 that shows its zamk board through gui_board and its four
 * sunk-ship counts in a label. The thread started by the constructor wakes every 100 ms while
 * sea_battle_frame.running holds and repaints only when the window is visible. update refreshes
 * the label before painting.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the zamk board and sunk ship counts of enemy_computer2, repainted by its own thread.
 */
public class ec2_debugger extends Frame implements Runnable
{
	private gui_board gzamk = null;
	private board zamk = null;
	private enemy_computer2 ec2 = null;
	private Label sunk_info = null;
	
	public ec2_debugger(enemy_computer2 ec2)
	{
		setTitle("enemy_computer2 zamk");
		this.setMinimumSize(new Dimension(300, 300));
		this.setSize(300, 300);
		this.setLayout(new BorderLayout());

		this.add(sunk_info = new Label("0;0;0;0", Label.LEFT), BorderLayout.NORTH);
		this.add(gzamk = new gui_board(), BorderLayout.CENTER);
		
		this.ec2 = ec2;
		zamk = ec2.get_zamk();
		gzamk.set_board(zamk);
		gzamk.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent me)
			{
			}
		});
		
		this.pack();
		Thread pthread = new Thread(this);
		pthread.start();
	}
	
	public static ec2_debugger ec2_debug = null;
	
	/**
	 * The first call with a non-null ec2 creates the window; later calls only show or hide it and
	 * ignore their ec2 argument.
	 */
	public static void show_dlg(enemy_computer2 ec2, boolean flag)
	{
		if( ec2 == null && ec2_debug == null )
		{
			return ;
		}
		if( ec2_debug == null )
		{
			ec2_debug = new ec2_debugger(ec2);
		}

		if( ec2_debug != null )
		{
			ec2_debug.setVisible(flag);
		}
		
		return;
	}
	
	public void run()
	{
		try
		{
			while(sea_battle_frame.running)
			{
				Thread.sleep(100);
				if( this.isVisible() == true )
				{
					this.repaint();
					gzamk.repaint();
				}
			}
		}		
		catch(Exception e){}
		

		return ;
	}
	
	public void update(Graphics g)
	{
		// Counts run from 4-cell ships down to 1-cell ships, in sunk_ships order.
		String str = "" +
					ec2.get_sunk_ships_count(0) + ";" +
					ec2.get_sunk_ships_count(1) + ";" +
					ec2.get_sunk_ships_count(2) + ";" +
					ec2.get_sunk_ships_count(3);

		sunk_info.setText(str);
		paint(g);
	}
}
