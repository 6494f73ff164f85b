//
// submarine
//
public class submarine extends ship {
    public final static int SMALL_COUNT = 3;
    public final static int CELL_COUNT = SMALL_COUNT * SMALL_COUNT;
    public submarine() {
	cells = new cell[CELL_COUNT];
	int index = 0;
	for(int i = 0; i < SMALL_COUNT; i++) {
	    for(int j = 0; j < SMALL_COUNT; j++) {
		index = j * SMALL_COUNT + i;
		cells[index] = new cell();
		// SMALL_COUNT / 2 is 1, so x and y run -1..1 with the centre cell at 0,0.
		cells[index].x = i - SMALL_COUNT / 2;
		cells[index].y = j - SMALL_COUNT / 2;
		cells[index].o_ship = this;
	    }
	}
	reset();
    }
    /**
     * Left empty: a single ship cell at the centre of a square grid looks the same either way.
     */
    public void transpose() {
	
    }
    public void reset() {
	for(int i = 0; i < CELL_COUNT; i++) cells[i].ship = cell.CLEAR;
	// Only the centre cell, index 4, holds SHIP.
	cells[SMALL_COUNT * SMALL_COUNT / 2].ship = cell.SHIP;
    }
    public int get_w() {
        return SMALL_COUNT;
    }
    public int get_h() {
	return SMALL_COUNT;
    }
}
