/*
 * Hunting computer opponent in which fire and miss must alternate for each shot. fire picks a cell
 * from the current state and stores it in prev_x and prev_y. miss records the outcome on
 * enemy_board, grows ship_cell_count and moves the state. A direction ends on a miss, the board
 * edge, an already attacked cell or a zamk-marked cell, and the next probe restarts from the first
 * hit. sunk_ships feeds is_ship_afloat, which ends a hunt early once no longer ship can remain.
 */
import java.util.Random;

/**
 * After a random hit, probes down, up, right and left from the first hit until the
 * ship is judged sunk. It then marks the ship in zamk so later shots avoid it.
 */
public class enemy_computer2 extends enemy_computer
{
	public final int SNOSTATE = 0;
	public final int SMISSDOWN =1;
	public final int SMISSUP = 2;
	public final int SMISSRIGHT = 4;
	public final int SMISSLEFT = 8;

	public final int SFIREDOWN = 64;
	public final int SFIREUP = 128;
	public final int SFIRERIGHT = 256;
	public final int SFIRELEFT = 512;

	public final int SHIPTYPECOUNT = 4;

	public int state = SNOSTATE;
	
	private board zamk = null;
	private int prev_x = 0;
	private int prev_y = 0;
	private int first_hit_x = 0;
	private int first_hit_y = 0;
	
	/**
	 * Set true on each random shot and set false once a horizontal probe hits; ship_down
	 * transposes the sunk ship when it is false.
	 */
	private boolean vertical = true;
	private int ship_cell_count = 0;
	
	/**
	 * sunk_ships[SHIPTYPECOUNT - n] counts sunk ships of n cells, so index 0 is 4 cells and index 3
	 * is 1 cell.
	 */
	private int sunk_ships [];

	public enemy_computer2(board my)
	{
		super(my);
		zamk = new board();
		sunk_ships = new int[SHIPTYPECOUNT];
	}
	
	/**
	 * Works like enemy_computer.fire, except it also skips cells whose zamk square holds a ship
	 * reference.
	 */
	private void rand_fire(int[] x, int[] y)
	{
		int index = 0;
		cell c = null;
		cell c1 = null;
		Random r = new Random();
		
		x[0] = -1;
		y[0] = -1;
		
		for(int x1 = 0; x1 < board.CELL_WIDTH; x1++ )
		{
			for(int y1 = 0; y1 < board.CELL_HEIGHT; y1++ )
			{
				c = enemy_board.get_cell(x1, y1);
				c1 = zamk.get_cell(x1, y1);
				if( c.attack != cell.ATTACK )
				{
					if( c1.o_ship == null )
					{
						cells[index] = c;
						index++;
					}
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
	
	/**
	 * Checks sizes n up to SHIPTYPECOUNT. Index i holds ships of SHIPTYPECOUNT - i cells, and a
	 * size counts as afloat while sunk_ships[i] < i + 1. For n = 2 it checks indices 2, 1 and 0,
	 * that is sizes 2, 3 and 4. An n outside 1 to 4 returns false.
	 */
	private boolean is_ship_afloat(int n)
	{
		if( n <= 0 || n > SHIPTYPECOUNT )
		{
			return false;
		}
		
		int index = SHIPTYPECOUNT - n;
		for( ; index >= 0; index-- )
		{
			if(sunk_ships[index] < index + 1)
			{
				return true;
			}
		}
		
		return false;
	}
	
	public void fire(int[] x, int[] y)
	{
		cell c = null;
		cell c1 = null;
		int x0 = 0;
		int y0 = 0;
		
		boolean retry = false;
		
		// A blocked direction loops without using up the shot, so one call can pass through
		// several states and even end in a fresh random shot after ship_down.
		do
		{
			retry = false;
			
			switch(state)
			{
				case SNOSTATE:
					ship_cell_count = 0;
					rand_fire(x, y);
					first_hit_x = x[0];
					first_hit_y = y[0];
					x0 = first_hit_x;
					y0 = first_hit_y;
					vertical = true;
					break;
				case SFIREDOWN:
					x0 = prev_x;
					y0 = prev_y + 1;
					// Going past the bottom edge, or reaching a fired or zamk-marked cell,
					// switches to the upward probe from the first hit's row.
					if(y0 >= board.CELL_HEIGHT)
					{
						state = SFIREUP;
						retry = true;
						prev_y = first_hit_y;
						break;
					}
					
					c = enemy_board.get_cell(x0, y0);
					c1 = zamk.get_cell(x0, y0);
					if( c.attack == cell.ATTACK || c1.o_ship != null )
					{
						state = SFIREUP;
						retry = true;
						prev_y = first_hit_y;
						break;
					}
					break;
				case SFIREUP:
					x0 = prev_x;
					y0 = prev_y - 1;
					if( y0 < 0 )
					{
						// Two or more hits at this point lie in one column, so the horizontal
						// probes are skipped and the run is sunk.
						if( ship_cell_count > 1 )
						{
							ship_down();
							state = SNOSTATE;
							retry = true;
							break;
						}
						
						state = SFIRERIGHT;
						retry = true;
						y0 = first_hit_y;
						break;
					}
					
					c = enemy_board.get_cell(x0, y0);
					c1 = zamk.get_cell(x0, y0);
					if( c.attack == cell.ATTACK || c1.o_ship != null)
					{
						if( ship_cell_count > 1 )
						{
							ship_down();
							state = SNOSTATE;
							retry = true;
							break;
						}
						
						state = SFIRERIGHT;
						retry = true;
						prev_y = first_hit_y;
						break;
					}
					break;
				case SFIRERIGHT:
					x0 = prev_x + 1;
					y0 = prev_y;
					if(x0 >= board.CELL_WIDTH)
					{
						state = SFIRELEFT;
						retry = true;
						prev_x = first_hit_x;
						break;
					}
					
					c = enemy_board.get_cell(x0, y0);
					c1 = zamk.get_cell(x0, y0);
					if( c.attack == cell.ATTACK || c1.o_ship != null )
					{
						state = SFIRELEFT;
						retry = true;
						prev_x = first_hit_x;
						break;
					}
					break;
				case SFIRELEFT:
					x0 = prev_x - 1;
					y0 = prev_y;
					// Left is the last direction, so reaching its end always closes the run with
					// ship_down.
					if( x0 < 0 )
					{
						state = SNOSTATE;
						retry = true;
						ship_down();
						break;
					}
					
					c = enemy_board.get_cell(x0, y0);
					c1 = zamk.get_cell(x0, y0);
					if( c.attack == cell.ATTACK || c1.o_ship != null )
					{
						state = SNOSTATE;
						retry = true;
						ship_down();
						break;
					}
					break;
				default:
					break;
			}
		}
		while( retry == true );
		
		x[0] = x0;
		y[0] = y0;
		
		// The next fire or miss continues from this cell.
		prev_x = x0;
		prev_y = y0;
	}
	
	public void miss(int x, int y, boolean ismiss)
	{
		super.miss(x, y, ismiss);
		switch(state)
		{
			case SNOSTATE:
				// After a hit, is_ship_afloat(count + 1) returning false means no longer ship is
				// left, so the run is complete. For example, once every ship of 2 to 4 cells is
				// sunk, a first hit counts as a 1-cell ship at once.
				if( ismiss == false )
				{
					ship_cell_count += 1;
					if( is_ship_afloat(ship_cell_count+1) == false )
					{
						state = SNOSTATE;
						ship_down();
						break;
					}
					state = SFIREDOWN;
				}	
				else
				{
					state = SNOSTATE;
				}
				break;
			case SFIREDOWN:
				if( ismiss == false )
				{
					ship_cell_count += 1;
					if( is_ship_afloat(ship_cell_count+1) == false )
					{
						state = SNOSTATE;
						ship_down();
						break;
					}
					state = SFIREDOWN;
				}	
				else
				{
					// The upward probe restarts from the first hit; prev_x already equals its
					// column.
					state = SFIREUP;
					prev_y = first_hit_y;
				}
				break;
			case SFIREUP:
				if( ismiss == false )
				{
					ship_cell_count += 1;
					if( is_ship_afloat(ship_cell_count+1) == false )
					{
						state = SNOSTATE;
						ship_down();
						break;
					}
					state = SFIREUP;
				}	
				else
				{
					state = SFIRERIGHT;
					prev_y = first_hit_y;
					// A vertical run of two or more cells is complete once the upward probe
					// misses.
					if( ship_cell_count > 1 )
					{
						state = SNOSTATE;
						ship_down();
					}
				}
				break;
			case SFIRERIGHT:
				if( ismiss == false )
				{
					vertical = false;
					
					ship_cell_count += 1;
					if( is_ship_afloat(ship_cell_count+1) == false )
					{
						state = SNOSTATE;
						ship_down();
						break;
					}
					state = SFIRERIGHT;
				}	
				else
				{
					state = SFIRELEFT;
					prev_x = first_hit_x;
				}
				break;
			case SFIRELEFT:
				if( ismiss == false )
				{
					vertical = false;
					
					ship_cell_count += 1;
					if( is_ship_afloat(ship_cell_count+1) == false )
					{
						state = SNOSTATE;
						ship_down();
						break;
					}
					state = SFIRELEFT;
				}	
				else
				{
					state = SNOSTATE;
					ship_down();
				}
				break;
			default:
				break;
		}
	}
	
	public void ship_down()
	{
		if(ship_cell_count < 1 || ship_cell_count > SHIPTYPECOUNT)
		{
			return ;
		}
		
		// For example, 3 hits increments sunk_ships[1].
		sunk_ships[SHIPTYPECOUNT-ship_cell_count] = sunk_ships[SHIPTYPECOUNT-ship_cell_count] + 1;

		// Walks left, then up, over enemy_board ship flags to find the run's top-left cell, which
		// put_ship uses as the anchor. For a vertical run from (4, 2) to (4, 4) with the first hit
		// at (4, 3), the left walk stops at x 4 and the up walk at y 2.
		int x0 = first_hit_x;
		int y0 = first_hit_y;
		cell c = null;

		// stop at the left edge: get_cell maps a negative x onto the previous row
		do 
		{
			x0 -= 1;
			c = enemy_board.get_cell(x0, y0);
		}
		while(x0 >= 0 && c != null && c.ship == cell.SHIP);

		x0 += 1;

		do 
		{
			y0 -= 1;
			c = enemy_board.get_cell(x0, y0);
		}
		while(c != null && c.ship == cell.SHIP);

		y0 += 1;

		ship down_ship = null;
		// Picks a fleet object by run length and reuses it as a template; the range check above
		// keeps down_ship non-null.
		switch(ship_cell_count)
		{
			case 1:
				down_ship = ships[6];
				break;
			case 2:
				down_ship = ships[3];
				break;
			case 3:
				down_ship = ships[1];
				break;
			case 4:
				down_ship = ships[0];
				break;
			default:
				break;
		}
		
		down_ship.reset();
		if( !vertical )
		{
			down_ship.transpose();
		}

		zamk.put_ship(x0, y0, down_ship);

		return ;
	}
	
	public board get_zamk()
	{
		return zamk;
	}
	
	public int get_sunk_ships_count(int index)
	{
		if( index < 0 || index >= sunk_ships.length )
		{
			return -1;
		}
		
		return sunk_ships[index];
	}
	
	public void reset()
	{
		super.reset();
		zamk.reset();
		prev_x = 0;
		prev_y = 0;
		first_hit_x = 0;
		first_hit_y = 0;
		state = SNOSTATE;
		for(int index = 0;index < SHIPTYPECOUNT; index++)
		{
			sunk_ships[index] = 0;
		}
	}
}
