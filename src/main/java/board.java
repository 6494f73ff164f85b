/**
 * Ten-by-ten grid of cells stored row-major in one array at index x + y * CELL_WIDTH. put_ship
 * checks a placement with accept_ship and then stamps the ship's own cell grid onto the board.
 * attack marks a cell as fired upon, and is_lose counts hit ship cells. reset clears flags and
 * ship references but keeps the same cell objects and their coordinates.
 */
public class board 
{	
	private cell cells[];
	public static final int CELL_WIDTH = 10;
	public static final int CELL_HEIGHT = 10;
	public static final int CELL_COUNT = CELL_WIDTH * CELL_HEIGHT;
	public static final int SHIP_COUNT = 10;
	public static final int MISS = 1;
	public static final int ATTACKED_SHIP = 20;

	public board()
	{
		int index = 0;
		cell c =  null;
		cells = new cell[CELL_COUNT];
		
		for(int y = 0; y < CELL_HEIGHT; y++ )
		{
			for(int x = 0; x < CELL_WIDTH; x++ )
			{
				index = x + y * CELL_WIDTH;
				c = new cell();
				c.x = x;
				c.y = y;
				c.owner = this;
				cells[index] = c;
			}
		}
	}
	
	/**
	 * Returns true as soon as 20 cells are both attacked and ship; an empty or untouched board
	 * returns false.
	 */
	public boolean is_lose()
	{
		int attacked_ship = 0;
		int index = 0;
		cell c = null;
		
		for(index = 0;index < CELL_COUNT; index++)
		{
			c = cells[index];
			if( c.attack == cell.ATTACK && c.ship == cell.SHIP )
			{
				attacked_ship += 1;
				if( attacked_ship >= ATTACKED_SHIP )
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void reset()
	{
		int index = 0;
		cell c = null;
		
		for(int y = 0; y < CELL_HEIGHT; y++ )
		{
			for(int x = 0; x < CELL_WIDTH; x++ )
			{
				index = x + y * CELL_WIDTH;
				c = cells[index];
				c.ship = cell.CLEAR;
				c.attack = cell.CLEAR;
				c.o_ship = null;
			}
		}
	}
	
	/**
	 * Changes nothing and returns false when accept_ship rejects the placement. Every in-bounds
	 * cell of the ship grid, ship or not, overwrites the target cell's ship, attack and o_ship,
	 * while position and owner stay.
	 */
	public boolean put_ship(int x0, int y0, ship p_ship)
	{
		int x_m = p_ship.get_w();
		int y_m = p_ship.get_h();
		int x_c = 0;
		int y_c = 0;
		int index = 0;
		int p_index = 0;
		cell s_cells[] = p_ship.cells;
		cell s_cell = null;
		
		if( accept_ship(x0, y0, p_ship) == false )
		{
			return false;
		}
		
		for(int x = 0; x < x_m; x++)
		{
			for(int y = 0; y < y_m; y++)
			{
				// The ship grid is row-major with the ship's own width, and each grid cell carries
				// its offset from the anchor (x0, y0).
				p_index = y * x_m + x;
				s_cell = s_cells[p_index];
				x_c = x0 + s_cell.x;
				y_c = y0 + s_cell.y;
				index = y_c * CELL_WIDTH + x_c;
				
				if( x_c >= 0 && x_c < CELL_WIDTH &&
					y_c >= 0 && y_c < CELL_HEIGHT )
				{
					cells[index].copy(s_cell);
				}
			}
		}
		
		return true;
	}
	
	public boolean accept_ship(int x0, int y0, ship p_ship)
	{
		int x_m = p_ship.get_w();
		int y_m = p_ship.get_h();
		int x_c = 0;
		int y_c = 0;
		int index = 0;
		int p_index = 0;
		cell s_cells[] = p_ship.cells;
		cell s_cell = null;
		
		for(int x = 0; x < x_m; x++)
		{
			for(int y = 0; y < y_m; y++)
			{
				p_index = y * x_m + x;
				s_cell = s_cells[p_index];
				x_c = x0 + s_cell.x;
				y_c = y0 + s_cell.y;
				index = y_c * CELL_WIDTH + x_c;
				
				if( x_c >= 0 && x_c < CELL_WIDTH &&
					y_c >= 0 && y_c < CELL_HEIGHT )
				{
					if( cells[index].ship == cell.SHIP )
					{
						return false;
					}
				}
				else
				{
					// A ship cell falling off the board rejects the placement, while empty grid
					// cells may hang over the edge.
					if( s_cell.ship == cell.SHIP )
					{
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * Returns -1 only when the combined index is out of range, 0 on a hit and MISS otherwise; both
	 * branches set the same attack flag.
	 */
	public int attack(int x, int y)
	{
		cell c = get_cell(x, y);
		if( c == null )
		{
			return -1;
		}
		if( is_ship(c) )
		{
			attack_ship(c);
			return 0;
		}
		else
		{
			set_miss(c);
		}
		
		return MISS;
	}
	
	/**
	 * Only the combined index is range-checked, so (10, 0) returns the cell at (0, 1).
	 */
	public cell get_cell(int x, int y)
	{
		int index = x + y * CELL_WIDTH;
		if( index < CELL_COUNT && index >= 0)
		{
			return cells[index];
		}
		return null;
	}
	
	public boolean is_ship(cell c)
	{
		if( c.ship == cell.SHIP)
		{
			return true;
		}
		return false;
	}
	
	public void attack_ship(cell c)
	{
		c.attack = cell.ATTACK;
	}
	public void set_miss(cell c)
	{
		c.attack = cell.ATTACK;
	}
}
