/*
 * Modal end-of-game dialog. It shows a win or lose message chosen from sea_battle_machine state,
 * then two read-only text areas of shot statistics: the player's shots read from enemy_board and
 * the enemy's shots read from my_board. Each statistic comes from get_fire_percentage scanning
 * every cell of one board.
 */
import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

public class end_game extends game_dlg 
{
	protected end_game(Frame parent)
	{
		super(parent);
		this.setTitle(sea_battle_machine.getString("eg_title"));
		this.setSize(300, 300);
		
		init_dlg();
		show_statistics();
		
		center_dlg(parent);
	}
	
	public void init_dlg()
	{
		// Kept when the state is not STOP or state_ext is neither EWIN nor ELOSE.
		String msg = "unknow message";
		
		if( sea_battle_machine.state == sea_battle_machine.STOP )
		{
			if( sea_battle_machine.state_ext == sea_battle_machine.EWIN )
			{
				msg = sea_battle_machine.getString("eg_win");
			}
			if( sea_battle_machine.state_ext == sea_battle_machine.ELOSE )
			{
				msg = sea_battle_machine.getString("eg_lose");
			}
		}
		
		this.add(new Label(msg, Label.CENTER), "North");
	}
	
	public String get_fire_percentage(board b, String str)
	{
		int fire_count = 0;
		int fire_ship = 0;
		float percent = 0;
		cell c = null;
		
		if( b == null )
		{
			return "board is null";
		}
		
		for(int x=0;x<board.CELL_WIDTH;x++)
		{
			for(int y=0;y<board.CELL_HEIGHT;y++)
			{
				c = b.get_cell(x, y);
				if( c.attack == cell.ATTACK )
				{
					fire_count +=1;
					if( c.ship == cell.SHIP )
					{
						fire_ship +=1;
					}
				}
			}
		}
		
		// Hit share in percent, truncated to two decimals: 15 hits in 40 shots gives 3750, then
		// 37.5. With no shots 0/0 is NaN, which the int cast turns into 0.
		percent = 10000.0F * fire_ship / fire_count;
		int ipercent = (int)percent;
		percent = ipercent / (float)100;
		
		// Hits over ATTACKED_SHIP (20) as a fraction truncated to two decimals: 15 hits gives 75,
		// then 0.75.
		float effective = 100 * fire_ship / (float)board.ATTACKED_SHIP;
		ipercent = (int)effective;
		effective = ipercent / (float)100;
			
		return str +
			sea_battle_machine.newline +
			sea_battle_machine.getString("eg_fire") +
			fire_count +
			sea_battle_machine.newline +
			sea_battle_machine.getString("eg_percent") +
			percent +
			sea_battle_machine.newline +
			sea_battle_machine.getString("eg_effective") +
			effective;
	}
	
	public void show_statistics()
	{
		Panel center = new Panel();
		
		TextArea left = new TextArea(
				get_fire_percentage(sea_battle_machine.enemy_board, 
						sea_battle_machine.getString("eg_you")),
				4,
				20,
				TextArea.SCROLLBARS_NONE);
		left.setEditable(false);
		
		TextArea right = new TextArea(
				get_fire_percentage(sea_battle_machine.my_board, 
						sea_battle_machine.getString("eg_enemy")),
				4,
				20,
				TextArea.SCROLLBARS_NONE);
		right.setEditable(false);
		
		center.add(left);
		center.add(right);
		
		this.add(center, "Center");
	}
	
	public static int show_dlg(Frame parent)
	{
		end_game dlg = new end_game(parent);
		dlg.setVisible(true);
		return result;
	}
	
	public void action_close(AWTEvent ae)
	{
	}
}
