/**
 * Two-cell ship kept as a 12-cell grid of offsets from its first ship cell, with clear cells
 * ringing it; cells[4] is a ship cell only when upright, which transpose, get_w and get_h rely on.
 */
public class mine_ship extends ship {

    public static final int SMALL_COUNT = 3;
    public static final int LONG_COUNT = 4;
    public static final int CELL_COUNT = SMALL_COUNT * LONG_COUNT;
    
    public mine_ship() {
    	super();
    	cells = new cell[CELL_COUNT];
    	for(int i = 0; i < CELL_COUNT; i++) {
    		cells[i] = new cell();
    		cells[i].o_ship = this;
    		}
    	reset();
    	}

	@Override
	public void transpose() {
		if(cells[4].ship == cell.SHIP) {
			int k = 0;
			for(int i = 0; i < LONG_COUNT; i++) {
				for(int j = 0; j < SMALL_COUNT; j++) {
					k = j * LONG_COUNT + i;
					cells[k].x = i - 1;
					cells[k].y = j - 1;
					cells[k].ship = cell.CLEAR;
					}
				}
			// With k = j*4 + i these are x 0 and 1 at y 0, while cells[4] lands at x -1, y 0 and
			// stays clear.
			cells[5].ship = cells[6].ship = cell.SHIP;
			}
		else reset();
		}

	@Override
	public void reset() {
    	int k = 0;
    	for(int i = 0; i < SMALL_COUNT; i++) {
    		for(int j = 0; j < LONG_COUNT; j++) {
    			k = j * SMALL_COUNT + i;
    			cells[k].x = i - 1;
    			cells[k].y = j - 1;
    			cells[k].ship = cell.CLEAR;
    			}
    		}
        // With k = j*3 + i these two cells sit at x 0, y 0 and y 1.
        cells[4].ship = cells[7].ship = cell.SHIP;
		}

	@Override
	public int get_w() {
		return (cells[4].ship == cell.SHIP) ? SMALL_COUNT : LONG_COUNT;
		}

	@Override
	public int get_h() {
		return (cells[4].ship == cell.SHIP) ? LONG_COUNT : SMALL_COUNT;
		}
    
}
