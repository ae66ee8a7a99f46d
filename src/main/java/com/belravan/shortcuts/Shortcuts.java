/*
 * Lets the user assign recognized handwritten command names to a home button and three numbered
 * shortcuts through a menu on the pen display. On activation the sorted command list is fetched
 * once from the responder penlet; choosing an assign entry on the root menu with Right stores the
 * slot in shortcutId and starts a recognition session built from every prefix of those commands.
 * Each recognition result is matched against the list and shown as an incremental search list. A
 * pause, double tap or search selection then confirms the focused item, which is sent back to the
 * responder as an assign request and reported to the user and to metrics. The fields matchedText,
 * multiMatchedText, verbProcessed and commandListActivated carry this session state between the
 * listener callbacks, with lock serializing the recognition and tap callbacks.
 */
package com.belravan.shortcuts;

import com.belravan.afp.PageInstance;
import com.belravan.configuration.SystemConfig;
import com.belravan.display.AttributedText;
import com.belravan.display.Font;
import com.belravan.display.Transition;
import com.belravan.event.HWRListener;
import com.belravan.event.MenuEvent;
import com.belravan.event.MenuEventListener;
import com.belravan.event.PenTipListener;
import com.belravan.event.StrokeListener;
import com.belravan.i18n.Locale;
import com.belravan.i18n.ResourceBundle;
import com.belravan.icr.ICRContext;
import com.belravan.icr.LKDynamicResource;
import com.belravan.icr.Resource;
import com.belravan.icr.WritingStyle;
import com.belravan.net.TransportService;
import com.belravan.penlet.Logger;
import com.belravan.penlet.Penlet;
import com.belravan.penlet.Region;
import com.belravan.ui.MediaPlayer;
import com.belravan.ui.ScrollLabel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.Menu;
import unnamed.SearchHandler;
import unnamed.SearchList;

public class Shortcuts extends Penlet implements HWRListener, MenuEventListener, PenTipListener, StrokeListener, SearchHandler
{

	//Shared Command List Names
	private static final String RESPONDER_PENLET_ID_STR = "com.belravan.activeverb.ActiveVerbPenlet";
	/**
	 * Request keywords written with writeUTF as the first field of each service request sent to
	 * the responder penlet.
	 */
	private static final String REQ_GET_COMMAND_LIST   = "cmdlist";
	private static final String REQ_ASSIGN_SHORTCUT    = "assign";
	private static final String METRIC_CMD_FIELD       = "cmd";
	//Shared Command List Telemetry Event Types
	private static final String METRIC_TYPE_COMMAND          = "SHORTCUT";
	private static final String METRIC_ACTION_ASSIGNHOME     = "assignHomeButton";
	private static final String METRIC_ACTION_ASSIGNSHORTCUT = "assignShortcut";
	private static final String METRIC_SHORTCUTID_FIELD      = "shortcutId";
	
	/**
	 * Resource keys looked up in initApp; the static Strings below hold the localized texts once
	 * initApp has run.
	 */
	private static final String ASSIGN_SHORTCUT_TEXT = "sc.assign.shortcut";
	private static final String HOME_ASSIGNED_TEXT = "sc.home.button.assigned";
	private static final String SHORTCUT_ASSIGNED_TEXT = "sc.shortcut.button.assigned";
	private static final String NOT_RECOGNIZED_TEXT = "sc.name.not.recognized";
	private static final String PROMPT_TEXT = "sc.prompt";
	private static final String WHATIS_SHORTCUTS_TEXT = "sc.whatis.shortcuts";
	private static final String WHATIS_SHORTCUTS_MSG = "sc.whatis.shortcuts.msg";
	private static final String ASSIGN_HOME_BUTTON_TEXT="sc.assign.home.button";	
	
    
	private static String promptText;
	private static String homeAssignedText;
	private static String shortcutAssignedText;
	private static String notRecognizedText;
	private static String assignHomeButtonText;
	private static String assignShortcutText;
	private static String whatIsShortcutsText;
	private static String whatIsShortcutsMsg;
	
	

    private static final Font boldFont =  Font.getFont(0, 1, 0);

    private static final Font plainFont =  Font.getFont(0, 0, 0);
    
	private static Logger shortcutLogger = null;

    private ScrollLabel scrollLabel;
    private MediaPlayer mediaPlayer;
    private Menu rootMenu;     // root menu
    private Menu currentMenu;  // current menu
    private Menu oneMenu;      // menu 1
    private Menu twoMenu;      // menu 2
    private Menu threeMenu;    // menu 3
    private Menu homeMenu;     // menu home 
    private Menu whatIsMenu;   // what is menu
    private boolean menuActive;           
    
    private Locale locale = null;
    
    /** Handwriting recognition context, present while recognizing. */
    private ICRContext icrContext = null;
    
    private boolean recognizing = false;
    // Command list. The command list is initially obtained from the
    // active verb penlet
    private Vector commandList;
    
    /**
     * Guards the match state in hwrResult, hwrUserPause and doubleTap so a confirmation cannot
     * interleave with a result being applied.
     */
    private final Object lock = new Object();

    /**
     * Set once a command has been confirmed or a menu event has been forwarded; while true,
     * further recognition results and double taps are ignored until startRecognition clears it.
     */
    private boolean verbProcessed = false;
    private boolean commandListActivated = false;
    
    private ResourceBundle resourceBundle;
    ScrollLabel outputLabel = new ScrollLabel();
    SearchList browseList;
    String matchedText;
    String multiMatchedText;
    
    /**
     * Slot being assigned: 0 is the home button and 1 to 3 are the numbered shortcuts, as sent in
     * the assign request and chosen in assignCommand.
     */
    int shortcutId;
    
    
    public void initApp()
    {
    	//locale
        if(ICRContext.isLocaleSupported(SystemConfig.getInstance().getLocale()))
        {
            // The system locale is used only if the recognizer supports it; otherwise US English
            // is used, so the resource bundle and recognition share one locale.
            this.locale = SystemConfig.getInstance().getLocale();
        }
        else
        {
            this.locale = Locale.EN_US;
        }
        resourceBundle = context.getResourceBundle(this.locale);
        
        //get text
        promptText = resourceBundle.getTextResource(PROMPT_TEXT).getText();
        homeAssignedText = resourceBundle.getTextResource(HOME_ASSIGNED_TEXT).getText();
        shortcutAssignedText = resourceBundle.getTextResource(SHORTCUT_ASSIGNED_TEXT).getText();
        notRecognizedText = resourceBundle.getTextResource(NOT_RECOGNIZED_TEXT).getText();
        assignHomeButtonText = resourceBundle.getTextResource(ASSIGN_HOME_BUTTON_TEXT).getText();
        assignShortcutText = resourceBundle.getTextResource(ASSIGN_SHORTCUT_TEXT).getText();
        whatIsShortcutsText = resourceBundle.getTextResource(WHATIS_SHORTCUTS_TEXT).getText();
        whatIsShortcutsMsg = resourceBundle.getTextResource(WHATIS_SHORTCUTS_MSG).getText();
        
        // build the shortcut menus
        buildMenus();
    	
    }

	/**
	 * Builds the root menu in a fixed order: home button, shortcuts 1 to 3, then the help entry.
	 * handleMenuEvent relies on this order when it turns the focus index into shortcutId. Each
	 * assign submenu shows only the prompt text.
	 */
	void buildMenus()
	{

        // create root menu
    	rootMenu = new Menu();
    	
    	// Assign Home Button Menu
    	homeMenu = new Menu();
        homeMenu.add(promptText);
        //add menu as a sub tree to root menu
        rootMenu.add(assignHomeButtonText, homeMenu);
    	
        // Assign Shortcut 1 menu
        oneMenu = new Menu();        
        oneMenu.add(promptText);       
        //add menu as a sub tree to root menu       
        rootMenu.add(replaceToken(assignShortcutText,"$num","1"), oneMenu);
        
        // Assign Shortcut 2 menu
        twoMenu = new Menu();        
        twoMenu.add(promptText);       
        //add menu as a sub tree to root menu       
        rootMenu.add(replaceToken(assignShortcutText,"$num","2"), twoMenu);
        
        // Assign Shortcut 3 menu
        threeMenu = new Menu();        
        threeMenu.add(promptText);       
        //add menu as a sub tree to root menu       
        rootMenu.add(replaceToken(assignShortcutText,"$num","3"), threeMenu);
        
       
        // What is Shortcuts Menu
        whatIsMenu = new Menu();
        whatIsMenu.add(whatIsShortcutsMsg);
        rootMenu.add(whatIsShortcutsText, whatIsMenu);
        
	}
    
    /**
     * Activate application (that is, show the root menu)
     */
    public void activateApp(int operation, Object[] data)
    {
    	// The command list is requested only the first time the app is activated; later
    	// activations reuse it.
    	if(commandList == null)
    	{
    		loadCommandList();
    	}
    	
    	showMenu(rootMenu, getContext().getDisplay().getTransition());
    }

    
    /**
     * Sends a "cmdlist" request and reads the reply as an int count followed by that many UTF
     * strings. Empty names are skipped and the rest are kept in case-insensitive order, which
     * matchCommand needs for its multiple-match check. On an IOException the entries read so far
     * remain, and the list, being non-null, is not requested again.
     */
    void loadCommandList()
    {

        commandList = new Vector();
        // Set up and send the command list request.

        try
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(REQ_GET_COMMAND_LIST);
            dos.flush();
            byte[] request = baos.toByteArray();
            byte[] reply = super.context.sendServiceRequest(RESPONDER_PENLET_ID_STR, request);
            // Handle the reply as a byte stream. .
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(reply));
            int length = dis.readInt();
            for(int i = 0; i < length; i++)
            {
                String cmdStr = dis.readUTF();
                if( cmdStr.length() > 0 )
                {
                	insertSorted(commandList,cmdStr);
                }
            }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

        
    } // end loadCommandList()
    
    void showMenu(Menu menu, Transition transition)
    {
        menu.show(getContext().getDisplay(), transition);
        
        
        // menuActive tells handleMenuEvent whether a menu or the feedback label is showing.
        currentMenu = menu;
        menuActive = true;
    }

    /**
     * Deactivate application (doesn't do anything)
     */
    public void deactivateApp(int reason)
    {
    }

    /**
     * Destroy application (ends any recognition still running)
     */
    public void destroyApp()
    {
    	stopRecognition();
    }

    public void strokeCreated(long time, Region region, PageInstance page)
    {
        if (recognizing)
        {
            icrContext.addStroke(page, time);
        }
    }

    public void hwrResult(long time, String resultText)
    {
    	// Logs through the static logger, which is set in the constructor.
    	shortcutLogger.info("hwrResult: " + resultText);
    	synchronized (lock) { 
	    	if (!verbProcessed) {
	    		// Returns 0 for an exact match, 1 for a single prefix match, 2 when more than one
	    		// command shares the prefix, and -1 otherwise; the first three display the result
	    		// in the search list.
	    		switch (matchCommand(resultText)) {
	    			case 0:
	    				// bold result
	    				{
	    					AttributedText displayMsg = new AttributedText();
	    					displayMsg.addText(boldFont, resultText);
	    					showText(displayMsg, resultText);
	    				}
	    				break;
	    			case 1:
	    				// best guess: bold match to current result and text of matched
	    				{
	    					AttributedText displayMsg = new AttributedText();
	    					displayMsg.addText(boldFont, resultText);
	    					// The matched name starts with the result, ignoring case, so its tail
	    					// after the result's length is shown plain. For result "cal" and match
	    					// "Calculator", "cal" is bold and "culator" plain.
	    					displayMsg.addText(plainFont, matchedText.substring(resultText.length()));
	    					showText(displayMsg, resultText);
	    				}
	    				break;
	    			case 2:
	    				// plural matches: bold current result and text of first matched
	    				{
	    					AttributedText displayMsg = new AttributedText();
	    					displayMsg.addText(boldFont, resultText);
	    					displayMsg.addText(plainFont, multiMatchedText.substring(resultText.length()));
	    					showText(displayMsg, resultText);
	    				}
	    				break;
	    			default:
	    				// only bold current result
	    				showFeedback(resultText);
	    		}
	    	}
    	}
    }

    public void hwrUserPause(long time, String resultText)
    {
    	shortcutLogger.info("hwrUserPause: " + resultText);
    	
        shortcutLogger.info("matchedText: "+matchedText+" multiMatchedText: "+multiMatchedText+" commandListActivated: "+commandListActivated+" verbProcessed: "+verbProcessed);
        
    	
        synchronized (lock) { 
	    	// Confirms automatically only when no earlier confirmation happened, the user has not
	    	// moved through the search list with menu events, and the match is not ambiguous.
	    	// Otherwise the user must choose with a double tap or the search list.
	    	if (!verbProcessed && !commandListActivated && multiMatchedText == null) {
	    		// Falls back to the raw result when nothing matched; confirmMatch then reports it
	    		// as not recognized.
	    		String displayText = matchedText != null ? matchedText : resultText;
	    		stopRecognition();
	    		showFeedback(displayText);
	    		confirmMatch();
	    	}
        }
    }
    
    /**
     * Called back by the search list with the chosen text; this path does not take lock.
     */
    public void onSearchResult(String match)
    {
    	matchedText = match;
		confirmMatch();
    }

    /**
     * With no match of either kind it plays the error sound, shows the not-recognized text and
     * restarts recognition with a fresh context. Otherwise it assigns whatever item has focus in
     * the search list rather than matchedText, then sets verbProcessed so later results are
     * ignored.
     */
    void confirmMatch()
    {
    	if (multiMatchedText == null && matchedText == null) {
    		mediaPlayer.play("/audio/SL_Error.wav");
    		showFeedback(notRecognizedText);
    		startRecognition();
    	}
    	else {
    		mediaPlayer.play("/audio/SL_Ack.wav");
    		// assign the command in focus in the search list
    		assignCommand(browseList.getFocusItem().toString());
    		verbProcessed = true;
    	}
    }

    /**
     * The request carries the "assign" keyword, the int slot and the command name, in that order.
     * The reply is not read. A slot of 0 selects the home message and metric; any other slot fills
     * both "$shortcutId" and "$cmd" into the shortcut message.
     */
    void assignCommand(String command)
    {
    	try
        {
    		// Send the assign request
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            dos.writeUTF(REQ_ASSIGN_SHORTCUT);
            dos.writeInt(shortcutId);
            dos.writeUTF(command);
            dos.flush();
            byte[] request = baos.toByteArray();
            super.context.sendServiceRequest(RESPONDER_PENLET_ID_STR, request);
            // Report the assignment to the user
            String msg;
            if (shortcutId == 0)
            {
            	msg = replaceToken(homeAssignedText,"$cmd",command);
            	// log the event
		        TransportService.postMetric("type=" + METRIC_TYPE_COMMAND
		        	+ "\naction=" + METRIC_ACTION_ASSIGNHOME
		        	+ "\n" + METRIC_CMD_FIELD + "=" + command);
            }
            else
            {
            	// replace shortcut id token in message with the shortcutId
            	// and the command token with the current command
            	msg = replaceToken(shortcutAssignedText,"$shortcutId",""+shortcutId);
            	msg = replaceToken(msg,"$cmd",command);
            	// log the event
		        TransportService.postMetric("type=" + METRIC_TYPE_COMMAND
		        	+ "\naction=" + METRIC_ACTION_ASSIGNSHORTCUT
		        	+ "\n" + METRIC_SHORTCUTID_FIELD + "=" + shortcutId
		        	+ "\n" + METRIC_CMD_FIELD + "=" + command);
            }
            showFeedback(msg);
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
    }
    
    public void hwrError(long time, String errorText)
    {
    }

    public void hwrCrossingOut(long time, String resultText)
    {
    }

    
    public Shortcuts() {
        super();
        // The static logger is overwritten by each instance that is constructed.
        shortcutLogger = super.logger;
        
        scrollLabel = new ScrollLabel();
        mediaPlayer = MediaPlayer.newInstance(null);
    }
    
    
    /**
     * Switches the display to the output label, clearing it, before drawing, and checks again
     * after drawing. Either switch sets menuActive to false, so the next menu event brings back
     * the root menu.
     */
    void showFeedback(String text) {
    	if (context.getDisplay().getCurrent() != outputLabel) {
	    	outputLabel.draw("");
	    	context.getDisplay().setTransition(Transition.DEFAULT);
        	context.getDisplay().setCurrent(outputLabel);
	    	menuActive = false;
    	}
    	outputLabel.draw(text, 0, 2, true);
    	if (context.getDisplay().getCurrent() != outputLabel) {
	    	context.getDisplay().setTransition(Transition.DEFAULT);
        	context.getDisplay().setCurrent(outputLabel);
	    	menuActive = false;
    	}
    }
    
    void showText(AttributedText displayText, String matchText ) {
    	browseList.search(displayText, matchText, true);
    }
    
    /**
     * Case-insensitive scan of the sorted list: an exact match wins, otherwise the first entry
     * starting with the input is taken. If the next entry also starts with it, the match is
     * ambiguous. For the list Calc, Calendar, Clock: "calc" gives 0, "cal" gives 2 with
     * multiMatchedText Calc, "cl" gives 1 with Clock. An empty input or no match gives -1.
     */
    int matchCommand(String command) {
    	if (command.length() == 0) return -1;
    	// Both match fields are cleared before the scan, so a non-empty result with no match
    	// leaves both null and confirmMatch reports not recognized; an empty input returns before
    	// the clear and leaves them unchanged.
    	matchedText = null;
    	multiMatchedText = null;
    	String commandLowerCase = command.toLowerCase();
    	for (int i = 0; i < commandList.size(); i++) {
    		String test = (String)commandList.elementAt(i);
    		String testLowerCase = test.toLowerCase();
    		if (testLowerCase.equals(commandLowerCase)) {
    			// Exact match
    			matchedText = test;
    			return 0;
    		}
    		else if (testLowerCase.startsWith(commandLowerCase)) {
    			// Checking only the next entry is enough because the list is sorted, so all
    			// entries sharing a prefix are adjacent.
    			if (i+1 < commandList.size() && ((String)commandList.elementAt(i+1)).toLowerCase().startsWith(commandLowerCase)) {
    				multiMatchedText = test;
    				return 2;
    			}
    			matchedText = test;
    			return 1;
    		}
    	}
    	return -1;
    }
    
    public void penUp(long time, Region region, PageInstance page)
    {
    }

    public void penDown(long time, Region region, PageInstance page)
    {
    }
    
    /** {@inheritDoc} **/
    public void singleTap(long time, int x, int y)
    {
    }

    /** {@inheritDoc} **/
    public void doubleTap(long time, int x, int y)
    {
        // synchronize to wait for hwr results to take effect
        synchronized (lock) { 
	    	if (!verbProcessed) {
	    		confirmMatch();
	    	}
        }
    }
    
    /**
     * While the search list is showing, Left leaves it through forwardMenuEvent and other events
     * go to the list first, marking that the user is browsing so a pause no longer auto-confirms.
     * Left on the feedback label or at the top menu level is not consumed. Any event while no menu
     * is active brings back the root menu; otherwise Right on the root menu starts recognition for
     * the focused slot before the menu moves.
     */
    public boolean handleMenuEvent(MenuEvent event) {
    	boolean handled;
    	if (getContext().getDisplay().getCurrent() == browseList) {
    		// Display is showing the incremental search list result
    		if (event == MenuEvent.Left) {
    	        return forwardMenuEvent(event);
    		}
    		else {
	    		commandListActivated = true;
	    		if ((handled = browseList.handleEvent(event)))
	    			return handled;
    		}
    	}
    	// Left at the top menu level returns false so the event is not consumed here.
    	if (event == MenuEvent.Left) {
            // show the menu                
            if (!menuActive) {              
            	return forwardMenuEvent(event);
            }           
            // check if we are at the top menu level              
            if (currentMenu.getParent() == null) {                  
            	return false;
            }
    	}
        if (!menuActive) {
            Transition transition;
            // Right uses a right-to-left transition when the root menu is shown again.
            if (event == MenuEvent.Right) {
            	transition = Transition.RIGHT_TO_LEFT;
            }
            else {
            	transition = Transition.DEFAULT;
            }
            showMenu(rootMenu, transition);
            
        }
        else {
            // figure out which new menu is shown
            if (event == MenuEvent.Right && currentMenu == rootMenu) {
                // If focus indexes follow the order of entries added in buildMenus, 0 to 3 are the
                // home button and shortcuts 1 to 3, while the help entry is excluded.
                if (currentMenu.getFocusIndex() <= 3) {
                	setShortcutId(currentMenu.getFocusIndex());
                }
            }
            // The menu returns the menu that is current after the event, which becomes the new
            // currentMenu.
            currentMenu = currentMenu.handleEvent(event, context.getDisplay(), mediaPlayer);
        }          
        return true;
    }

    /**
     * Ends the recognition session and blocks pending results. The event is passed to the current
     * submenu only, without changing level; on the root menu, or with no menu yet, false is
     * returned so the event is not consumed.
     */
    boolean forwardMenuEvent(MenuEvent event) {
    	verbProcessed = true;
    	stopRecognition();
    	if (currentMenu != null && currentMenu != rootMenu) {
    		// forward event to current menu, but don't traverse menu level
    		currentMenu = currentMenu.handleEvent(event, context.getDisplay(), mediaPlayer);
        	menuActive = true;
    		return true;
    	}
    	return false;
    }
    
    void setShortcutId(int id) {

    	shortcutId = id;
    	// begin grabbing ink
    	startRecognition();
    }
    
    /**
     * Any previous context is disposed first so only one session exists. The vocabulary is every
     * lowercase prefix of every command, e.g. "call" adds "c", "ca", "cal" and "call"; the
     * Hashtable removes prefixes shared by several commands. The match state is reset, listeners
     * registered and a new search list over the commands created before results can arrive.
     */
    void startRecognition() {
    	if (icrContext != null) {
        	icrContext.dispose();
    		icrContext = null;
    	}
        icrContext = getContext().getICRContext(5000, this, this.locale, WritingStyle.DEFAULT);
        // Create dynamic resource for command list.
        long timeStart = SystemConfig.getInternalTime();
        LKDynamicResource resource = icrContext.createLKDynamicResource();
        Hashtable hashList = new Hashtable();
        for (int i = 0; i < commandList.size(); i++) {
            String commandStr = ((String)commandList.elementAt(i)).toLowerCase();
            for (int x = 1; x <= commandStr.length(); x++)
            {
                hashList.put(commandStr.substring(0, x), "");
            }
        }
        Enumeration e = hashList.keys();
        while(e.hasMoreElements())
        {
            resource.addWord((String) e.nextElement());
        }
        System.out.println("QC built dynamic resources in " + (SystemConfig.getInternalTime() - timeStart) + " milliseconds");
        Resource[] resourceArray = {
            icrContext.getDefaultAlphabetKnowledgeResource(),
            resource
        };
        icrContext.addResourceSet(resourceArray);
        matchedText = null;
        multiMatchedText = null;
        commandListActivated = false;

        getContext().addStrokeListener(this);
        getContext().addPenTipListener(this);
    	
        browseList = new SearchList(getContext().getDisplay(), this, commandList);
        recognizing = true;
    	verbProcessed = false;
    	
    }
    
    /**
     * Removes the listeners before disposing the context; strokeCreated also checks recognizing,
     * so strokes after this point are not added.
     */
    void stopRecognition() {
    	getContext().removeStrokeListener(this);
        getContext().removePenTipListener(this);
        
    	if (icrContext != null) {
        	icrContext.dispose();
    		icrContext = null;
    	}
    	
        
        
    	recognizing = false;
    }
    
    /** {@inheritDoc} **/
    public boolean canProcessOpenPaperEvents()
    {
    	// Open paper events are taken only while a recognition session is running.
    	return recognizing;
    }

    /**
     * Inserts before the first element that is greater when compared in lowercase, so names equal
     * ignoring case go after the existing ones and a null element is ignored. Inserting "Banana"
     * into apple, Clock gives apple, Banana, Clock.
     */
    static void insertSorted(Vector v, String element) {
    	if (element != null) {
    	    for (int i=0; i<v.size(); i++) {
    		String s = (String)v.elementAt(i);
    		if (element.toLowerCase().compareTo(s.toLowerCase()) < 0) {
    		    v.insertElementAt(element, i);
    		    return;
    		}
    	    }
    	    v.insertElementAt(element, v.size());
    	}
        }

   /**
    * Replaces every occurrence of token, copying the text between matches and then the rest after
    * the last one. For "Shortcut $shortcutId: $cmd" with "$cmd" replaced by "Call", the first
    * placeholder stays and the result ends in ": Call".
    */
   static String replaceToken(String text, String token, String replacement)
   {
   	StringBuffer result = new StringBuffer();
   	int index = text.indexOf(token);
   	int lastIndex = 0;
   	int tokenLength = token.length();
   	while (index != -1)
   	{
   		result.append(text.substring(lastIndex, index)).append(replacement);
   		lastIndex = index + tokenLength;
   		index = text.indexOf(token, lastIndex);
   	}
   	result.append(text.substring(lastIndex, text.length()));
   	return result.toString();
   }   
   
}
