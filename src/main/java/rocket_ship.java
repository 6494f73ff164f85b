//
// rocket ship
//
public class rocket_ship extends ship {
    public final static int SMALL_COUNT = 3;
    public final static int LONG_COUNT = 5;
    /**
     * Fifteen cells: three ship cells plus a one-cell ring of CLEAR cells around them.
     */
    public final static int CELL_COUNT = SMALL_COUNT * LONG_COUNT;
    public rocket_ship() {
	cells = new cell[CELL_COUNT];
	for(int i = 0; i < CELL_COUNT; i++) {
	    cells[i] = new cell();
	    cells[i].o_ship = this;
	}
	reset();
    }
    /**
     * cells[4] holds SHIP only in the upright layout from reset, so it marks orientation and this
     * toggles layouts.
     */
    public void transpose() {
	if(cells[4].ship == cell.SHIP) {
	    int index = 0;
	    for(int i = 0; i < LONG_COUNT; i++) {
		for(int j = 0; j < SMALL_COUNT; j++) {
		    // Rows here are LONG_COUNT wide, so cells[4] is i 4, j 0, a CLEAR corner, and the next
		    // call sees the horizontal layout.
		    index = j * LONG_COUNT + i;
		    cells[index].x = i - 1;
		    cells[index].y = j - 1;
		    cells[index].ship = cell.CLEAR;
		}
	    }
	    // Indices 6, 7 and 8 are j 1, i 1..3: ship cells at x 0..2, y 0.
	    cells[LONG_COUNT * 1 + 1].ship = cell.SHIP;
	    cells[LONG_COUNT * 1 + 2].ship = cell.SHIP;
	    cells[LONG_COUNT * 1 + 3].ship = cell.SHIP;
	}
	else reset();
    }
    public void reset() {
	int index = 0;
	for(int i = 0; i < SMALL_COUNT; i++) {
	    for(int j = 0; j < LONG_COUNT; j++) {
		index = j * SMALL_COUNT + i;
		cells[index].x = i - 1;
		cells[index].y = j - 1;
		cells[index].ship = cell.CLEAR;
	    }
	}
	// Indices 4, 7 and 10 are i 1, j 1..3: ship cells at x 0, y 0..2, inside a ring spanning x
	// -1..1, y -1..3.
	cells[SMALL_COUNT * 1 + 1].ship = cell.SHIP;
	cells[SMALL_COUNT * 2 + 1].ship = cell.SHIP;
	cells[SMALL_COUNT * 3 + 1].ship = cell.SHIP;
    }
    /**
     * The upright layout is 3 wide and 5 tall; the horizontal one swaps them.
     */
    public int get_w() {
	if(cells[4].ship == cell.SHIP) return SMALL_COUNT;
	return LONG_COUNT;
    }
    public int get_h() {
	if(cells[4].ship == cell.SHIP) return LONG_COUNT;
	return SMALL_COUNT;
    }

}
