/**
 * Opponent contract: fire writes a target into one-element arrays, miss reports that shot's
 * outcome, and enemy_fire answers an incoming shot.
 */
public abstract class enemy 
{
	protected board my_board = null;
	protected board enemy_board = null;

	public abstract void fire(int x[], int y[]);
	public abstract void miss(int x, int y, boolean ismiss);
	public abstract boolean enemy_fire(int x, int y);
	public abstract void reset();
	public abstract int get_state();
	public abstract int get_extstate();

	public board get_board()
	{
		return my_board;
	}
}
