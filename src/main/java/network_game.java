/*
 * Modal dialog for starting a network game: the player types a server name or chooses to host,
 * sets the auto-placement checkbox, and sees a list of this machine's host names and addresses.
 * show_dlg builds the dialog and blocks in setVisible(true) until a button or the close box hides
 * it, then returns the static result, with get_sname giving the host name chosen alongside it.
 * Both buttons copy the checkbox into sea_battle_machine.automoved before hiding.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

//
// wait game for network
//
public class network_game extends Dialog implements ActionListener {
	
    private TextField server_name = null;
    private Checkbox automoved = null;
    private Button create = null;
    private Button join = null;
    /**
     * Static so show_dlg can read it after the modal dialog hides: 0 for closed, 1 for join, 2 for
     * create.
     */
    private static int result = 0;
    /**
     * Server name for the last choice, read through get_sname; left unchanged when the dialog is
     * closed without a button.
     */
    private static String sname = "";
		
    public network_game(Frame owner) {
    	
	super(owner);
	// Cleared for each dialog so that closing the window reports 0 rather than an earlier choice.
	result = 0;
	setTitle(sea_battle_machine.getString("wg_title"));
	setResizable(false);
	setModal(true);
	setLayout(new BorderLayout());
	Panel top = new Panel();
	add(top, BorderLayout.NORTH);
	top.add(new Label(sea_battle_machine.getString("wg_label1"), Label.LEFT));
	top.add(server_name = new TextField("", 32));
	Panel center = new Panel();
	add(center, BorderLayout.CENTER);
	center.setLayout(new BorderLayout());
	automoved = new Checkbox(sea_battle_machine.getString("ng_checkbox1"), sea_battle_machine.automoved);
	Panel buttons = new Panel();
	center.add(automoved, BorderLayout.NORTH);
	center.add(buttons, BorderLayout.CENTER);
	buttons.add(create = new Button(sea_battle_machine.getString("wg_create")));
	buttons.add(join = new Button(sea_battle_machine.getString("wg_join")));
	create.addActionListener(this);
	join.addActionListener(this);
	Panel bottom = new Panel();
	add(bottom, BorderLayout.SOUTH);
	bottom.setLayout(new BorderLayout());
	bottom.add(new Label(sea_battle_machine.getString("wg_label2"), Label.LEFT), BorderLayout.NORTH);
	TextArea host_names = null;
	bottom.add(host_names = new TextArea("", 10, 50, TextArea.SCROLLBARS_NONE), BorderLayout.CENTER);
	host_names.setEditable(false);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent we) {
		result = 0;
		setVisible(false);
	    }
	});
	String hosts = "";
	try {
	    InetAddress local_host = InetAddress.getLocalHost();
	    InetAddress[] addresses = InetAddress.getAllByName(local_host.getHostName());
	    // An empty lookup is routed into the catch, so it shows the same wg_error1 text as a
	    // failed lookup.
	    if(addresses.length <= 0) throw new UnknownHostException();
	    for(int index = 0; index < addresses.length; index++) {
		// One line per address: the name, then the numeric address in brackets.
		hosts += addresses[index].getHostName() + " (" + addresses[index].getHostAddress() + ")" + "\n";
	    }
	}
	catch(UnknownHostException uhe) {
	    hosts = sea_battle_machine.getString("wg_error1");
	}
	host_names.setText(hosts);
	pack();
	// Centres over the owner: with the owner at x 100 and 600 wide and the dialog 400 wide, x0 =
	// 100 + 100 = 200.
	int x0 = owner.getX() + (owner.getWidth() - getWidth()) / 2;
	int y0 = owner.getY() + (owner.getHeight() - getHeight()) / 2;
	setLocation(x0, y0);
    }
	
    public void actionPerformed(ActionEvent ae) {
    	
	Object source = ae.getSource();
	if(source == create) {
	    result = 2;
	    sea_battle_machine.automoved = automoved.getState();
	    // Hosting always targets localhost, and the text field is ignored.
	    sname = "localhost";
	    setVisible(false);
	}else if(source == join) {
	    result = 1;
	    sea_battle_machine.automoved = automoved.getState();
	    sname = server_name.getText();
	    setVisible(false);
	}
    }
	
    public static String get_sname() {
	return sname;
    }
	
    public static int show_dlg(Frame owner) {
    	
	network_game dlg = new network_game(owner);
	dlg.setVisible(true);
	return result;
    }
}
