/*
 * Random computer opponent. Its fleet sits on the board passed in, and it records its own shots
 * and hits on a private enemy_board. fire picks a random cell not yet attacked there, and miss
 * stores the outcome, so a cell is never fired at twice. reset clears both boards and places the
 * ten ships at random until all fit.
 */
import java.util.Random;

public class enemy_computer extends enemy
{
	protected ship ships[] = null;
	/**
	 * Scratch list of candidate targets, sized for the whole board.
	 */
	protected cell cells[];
	public static final int RETRY = 1000;
	
	public enemy_computer(board my)
	{
		super();
		my_board = my;
		enemy_board = new board();
		ships = new ship[board.SHIP_COUNT];
		
		ships[0] = new lincore();
		ships[1] = new rocket_ship();
		ships[2] = new rocket_ship();
		ships[3] = new mine_ship();
		ships[4] = new mine_ship();
		ships[5] = new mine_ship();
		ships[6] = new submarine();
		ships[7] = new submarine();
		ships[8] = new submarine();
		ships[9] = new submarine();
		
		cells = new cell[board.CELL_COUNT];
	}
	
	public void fire(int[] x, int[] y)
	{
		int index = 0;
		cell c = null;
		Random r = new Random();
		
		// (-1, -1) is returned when every cell has already been attacked.
		x[0] = -1;
		y[0] = -1;
		
		for(int x1 = 0; x1 < board.CELL_WIDTH; x1++ )
		{
			for(int y1 = 0; y1 < board.CELL_HEIGHT; y1++ )
			{
				c = enemy_board.get_cell(x1, y1);
				if( c.attack != cell.ATTACK )
				{
					cells[index] = c;
					index++;
				}
			}
		}
		
		if( index == 0 )
		{
			return ;
		}
		if( index > 1 )
		{
			index = r.nextInt(index);
			c = cells[index];
			x[0] = c.x;
			y[0] = c.y;
		}	
		else
		{
			c = cells[0];
			x[0] = c.x;
			y[0] = c.y;
		}
	}
	
	public void miss(int x, int y, boolean ismiss)
	{
		if( x < 0 || x >= board.CELL_WIDTH )
		{
			return ;
		}
		if( y < 0 || y >= board.CELL_HEIGHT )
		{
			return ;
		}
		
		cell c = enemy_board.get_cell(x, y);
		// A reported hit also sets the ship flag, which enemy_computer2.ship_down reads to trace
		// the shape of a sunk ship.
		c.attack = cell.ATTACK;
		if( ismiss == false )
		{
			c.ship = cell.SHIP;
		}
	}
	
	public boolean enemy_fire(int x, int y)
	{
		if( x < 0 || x >= board.CELL_WIDTH )
		{
			return false;
		}
		if( y < 0 || y >= board.CELL_HEIGHT )
		{
			return false;
		}
		
		// Only reports whether a ship is there; the cell's attack flag is not set here.
		if(my_board.get_cell(x, y).ship == cell.SHIP)
		{
			return true;
		}
		
		return false;
	}
	
	private boolean moved_ship()
	{
		int index = 0;
		int x0 = 0;
		int y0 = 0;
		int transpose  = 0;
		int count = 0;
		Random r = new Random();
		
		for(int i = 0;i < ships.length;i++)
		{
			ships[i].reset();
		}
		
		// Each attempt draws a new anchor and may transpose the current ship, so a ship whose
		// placement failed can be transposed again. RETRY counts all attempts, successful ones
		// included, and running out returns false.
		for(;;)
		{
			x0 = r.nextInt(board.CELL_WIDTH);
			y0 = r.nextInt(board.CELL_HEIGHT);
			transpose = r.nextInt(2);
			if( transpose == 1 )
			{
				ships[index].transpose();
			}
			
			if( my_board.put_ship(x0, y0, ships[index])==true )
			{
				index += 1;
			}
			
			if( index >= board.SHIP_COUNT )
			{
				break;
			}
			
			if( (++count) >= RETRY )
			{
				System.out.println("enemy-computer: can't moved_ship");
				return false;
			}
		}
		
		return true;
	}
	
	public void reset()
	{
		my_board.reset();
		enemy_board.reset();
		for( int i = 0; i < cells.length; i++ )
		{
			cells[i] = null;
		}
		
		while( moved_ship() == false )
		{
			System.out.println("enemy-computer: moved_ship: retry");
			// drop the partially placed ships before the next attempt
			my_board.reset();
		}
		
		return ;
	}

	public int get_state()
	{
		return sea_battle_machine.state;
	}
	
	public int get_extstate()
	{
		return sea_battle_machine.state_ext;
	}
}
