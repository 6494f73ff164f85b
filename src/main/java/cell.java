/**
 * One board square with ship and attack flags, position, owner and ship reference; copy moves only
 * flags and reference.
 */
public class cell
{
	public static final int SHIP = 1;
	public static final int ATTACK = 1;
	public static final int CLEAR = 0;
	
	public int ship = CLEAR;
	public int attack = CLEAR;
	public int x = 0;
	public int y = 0;
	public board owner = null;
	public ship o_ship = null;
	
	public void copy(cell p_cell)
	{
		ship = p_cell.ship;
		attack = p_cell.attack;
		o_ship = p_cell.o_ship;
	}
}
