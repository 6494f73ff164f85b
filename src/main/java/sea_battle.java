//
// sea battle application
//
public class sea_battle {
    /**
     * Constructing the frame builds the game and starts its repaint thread.
     */
    public static void main(String[] args) {
    	sea_battle_frame sbf = new sea_battle_frame();
    	sbf.setVisible(true);
    }
}
