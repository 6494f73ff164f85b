/*
 * Checks the game's model apart from the frame, except where end_game needs one as owner: placing,
 * ship shapes and turning, the pool order, hits and loss, end-of-game figures and both computer
 * opponents. Boards are addressed as (column, row) from 0 to 9 and walked in row order with i % 10
 * and i / 10. The computer tests call fire and miss in turn, as a game does, and check that no
 * cell is fired twice.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

//
// the rules the jobs rest on: placing, the ship kinds, the pool, the end of a game, the computers' shots
//
public class rules_test {
    /**
     * Lists ship cells as "x,y" in row order, so two boards holding the same ships give equal
     * lists.
     */
    private static List<String> ship_cells(board b) {
	List<String> cells = new ArrayList<String>();
	for(int i = 0; i < board.CELL_COUNT; i++) if(b.get_cell(i % 10, i / 10).ship == cell.SHIP) cells.add(i % 10 + "," + i / 10);
	return cells;
    }

    @Test
    public void ships_stay_on_the_board_keep_apart_and_carry_their_padding() {
	board b = new board();
	lincore l = new lincore();
	assertFalse(b.accept_ship(0, 7, l)); // its last cell would be A11
	assertFalse(b.put_ship(-1, 0, l));
	assertTrue(b.put_ship(0, 6, l)); // A7..A10, the padding off the board is dropped
	assertEquals(List.of("0,6", "0,7", "0,8", "0,9"), ship_cells(b));
	// The cell right of A7 is not a ship cell, but its o_ship refers to the lincore placed there.
	assertSame(l, b.get_cell(1, 6).o_ship);
	submarine s = new submarine();
	assertFalse(b.put_ship(1, 5, s)); // it would touch A7 at a corner
	assertFalse(b.put_ship(0, 6, s));
	// A one-cell submarine at (0,6) overlaps, while (2,5) is two columns clear and is accepted,
	// giving 4 + 1 = 5 ship cells.
	assertTrue(b.put_ship(2, 5, s));
	assertEquals(5, ship_cells(b).size());
    }

    @Test
    public void a_ship_cell_crossing_the_drawing_edge_is_cut_to_the_space_left() {
	BufferedImage image = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
	Graphics g = image.getGraphics();
	g.setColor(Color.WHITE);
	mine_ship m = new mine_ship();
	m.transpose(); // cells at x 0 and 1 of a pitch of 10, the second one crossing x 17
	gui_ship.paint(g, 0, 0, 10, 10, 17, 30, m);
	// The second cell spans x 10 to 19 but is filled only up to the limit 17, so pixel 16 is white
	// and 17 keeps the image's black.
	assertEquals(0xffffff, image.getRGB(16, 5) & 0xffffff);
	assertEquals(0, image.getRGB(17, 5) & 0xffffff);
    }

    @Test
    public void each_ship_kind_turns_and_turns_back() {
	ship[] kinds = { new lincore(), new rocket_ship(), new mine_ship(), new submarine() };
	for(int k = 0; k < kinds.length; k++) {
	    ship s = kinds[k];
	    // Kinds are listed largest first, so kind k has 4 - k cells: 4, 3, 2, 1.
	    int n = 4 - k;
	    List<String> upright = new ArrayList<String>();
	    List<String> lying = new ArrayList<String>();
	    // From top cell (3,3) the expected cells run downwards when upright and rightwards when
	    // lying. Both the expected and the actual lists are sorted as strings, so order does not
	    // matter.
	    for(int i = 0; i < n; i++) {
		upright.add("3," + (3 + i));
		lying.add((3 + i) + ",3");
	    }
	    lying.sort(null);
	    // Turn 0 is upright, turn 1 lying after one transpose, and turn 2 upright again. Width and
	    // height include one padding cell on each side, so a lying lincore is 4 + 2 = 6 wide and 3
	    // high.
	    for(int turn = 0; turn < 3; turn++) {
		// A fresh board each turn, since the same ship object is placed again.
		board b = new board();
		assertTrue(b.put_ship(3, 3, s));
		List<String> cells = ship_cells(b);
		cells.sort(null);
		assertEquals(turn == 1 ? lying : upright, cells, s.getClass() + " turn " + turn);
		assertEquals(turn == 1 ? n + 2 : 3, s.get_w());
		assertEquals(turn == 1 ? 3 : n + 2, s.get_h());
		s.transpose();
	    }
	}
    }

    @Test
    public void the_pool_gives_the_fleet_in_order_then_ends() {
	// After init and reset the pool hands out one 4-cell ship, then two of 3, three of 2 and four
	// of 1.
	ship_pool.init();
	ship_pool.reset();
	Class<?>[] fleet = { lincore.class, rocket_ship.class, rocket_ship.class, mine_ship.class, mine_ship.class,
			     mine_ship.class, submarine.class, submarine.class, submarine.class, submarine.class };
	for(Class<?> kind : fleet) assertSame(kind, ship_pool.next().getClass());
	// After the tenth ship next gives null and clears p_ship; reset starts the order again.
	assertNull(ship_pool.next());
	assertNull(ship_pool.p_ship);
	ship_pool.reset();
	assertSame(lincore.class, ship_pool.next().getClass());
    }

    @Test
    public void a_board_is_lost_at_its_twentieth_hit_ship_cell() {
	board b = new board();
	// Twenty ship cells: i / 10 * 2 puts i below 10 on row 0 and the rest on row 2.
	for(int i = 0; i < 20; i++) b.get_cell(i % 10, i / 10 * 2).ship = cell.SHIP;
	// Each of the first 19 hits returns 0. A shot at the empty (9,9) gives MISS and does not count
	// towards the loss, and the twentieth hit at (9,2) loses the board.
	for(int i = 0; i < 19; i++) assertEquals(0, b.attack(i % 10, i / 10 * 2));
	assertEquals(board.MISS, b.attack(9, 9));
	assertFalse(b.is_lose());
	b.attack(9, 2);
	assertTrue(b.is_lose());
    }

    @Test
    public void end_game_figures_shots_hit_rate_and_effectiveness() throws InterruptedException {
	board b = new board();
	// 30 attacked cells, 7 of them ships: the hit rate is 7/30 = 23.33 percent and the
	// effectiveness 7/20 = 0.35.
	for(int i = 0; i < 30; i++) {
	    b.get_cell(i % 10, i / 10).attack = cell.ATTACK;
	    if(i < 7) b.get_cell(i % 10, i / 10).ship = cell.SHIP;
	}
	// end_game needs the frame as its owner; it is disposed here without ever being shown.
	end_game eg = new end_game(gui.frame());
	String newline = sea_battle_machine.newline;
	String figures = "%s" + newline + sea_battle_machine.getString("eg_fire") + "%d" + newline + sea_battle_machine.getString("eg_percent") + "%s"
	    + newline + sea_battle_machine.getString("eg_effective") + "%s";
	assertEquals(String.format(figures, "you", 30, "23.33", "0.35"), eg.get_fire_percentage(b, "you"));
	// With no shots both figures come out as 0.0.
	assertEquals(String.format(figures, "you", 0, "0.0", "0.0"), eg.get_fire_percentage(new board(), "you"));
	eg.dispose();
    }

    @Test
    public void the_computer_fires_every_cell_once_then_gives_minus_one() {
	enemy_computer ec = new enemy_computer(new board());
	boolean[] fired = new boolean[board.CELL_COUNT];
	int[] x = { 0 };
	int[] y = { 0 };
	// Feeding every shot back as a miss, the easy computer fires each of the 100 cells once, and
	// the 101st call gives -1 for both coordinates.
	for(int i = 0; i < board.CELL_COUNT; i++) {
	    ec.fire(x, y);
	    assertFalse(fired[x[0] + y[0] * 10]);
	    fired[x[0] + y[0] * 10] = true;
	    ec.miss(x[0], y[0], true);
	}
	ec.fire(x, y);
	assertEquals(-1, x[0]);
	assertEquals(-1, y[0]);
    }

    @Test
    public void the_hard_computer_sinks_a_fleet_marking_each_ship_without_firing_twice() {
	for(int game = 0; game < 20; game++) {
	    board fleet = new board();
	    // The fleet gets its ships from an enemy_computer's reset, and ec2 starts on an empty
	    // board of its own.
	    new enemy_computer(fleet).reset();
	    enemy_computer2 ec2 = new enemy_computer2(new board());
	    ec2.reset();
	    boolean[] fired = new boolean[board.CELL_COUNT];
	    int[] x = { 0 };
	    int[] y = { 0 };
	    for(int shots = 1; !fleet.is_lose(); shots++) {
		ec2.fire(x, y);
		// Every shot must land on the board, be new, and come within 100 shots, since the board
		// has only 100 cells.
		assertTrue(shots <= 100 && x[0] >= 0 && x[0] < 10 && y[0] >= 0 && y[0] < 10);
		assertFalse(fired[x[0] + y[0] * 10]);
		fired[x[0] + y[0] * 10] = true;
		// The only feedback ec2 gets is whether fleet.attack missed.
		ec2.miss(x[0], y[0], fleet.attack(x[0], y[0]) == board.MISS);
	    }
	    // Once the fleet is sunk, the ships ec2 marked on get_zamk's board match the fleet
	    // exactly, and it counts kind + 1 sunk ships of each kind, from one lincore to four
	    // submarines.
	    assertEquals(ship_cells(fleet), ship_cells(ec2.get_zamk()));
	    for(int kind = 0; kind < ec2.SHIPTYPECOUNT; kind++) assertEquals(kind + 1, ec2.get_sunk_ships_count(kind));
	}
    }
}
