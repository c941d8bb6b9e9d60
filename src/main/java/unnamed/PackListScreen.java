/*
 * Lets the user choose resource packs from two side-by-side lists: packs that are not enabled on
 * the left, and enabled packs in reverse repository order on the right. onLayout builds both
 * lists, their widgets and two buttons, and the click, render and lookup methods read those
 * fields, so they rely on onLayout having run. Button 2 opens the pack folder, first through an OS
 * command on Windows or macOS, then through reflection, then through a URL. Button 1 writes the
 * right-hand order back to the repository and the owner's name list, reloads resources and returns
 * to the parent screen.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.Sys;

public final class PackListScreen extends InputScreen {

    private FlockGroup selectedWidget;

    private static final Logger logger = LogManager.getLogger();

    private InputScreen parentScreen;

    private static final String emptyString = "";

    private LabelledEntryList availableWidget;

    /**
     * Entries for packs that are not enabled; rebuilt from the repository on every onLayout call.
     */
    private List availableList;

    @Override
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {

        super.mouseClicked(mouseX, mouseY, mouseButton);
        // The click goes to the buttons through super first, then to both list widgets.
        this.availableWidget.mouseClicked(mouseX, mouseY, mouseButton);
        this.selectedWidget.mouseClicked(mouseX, mouseY, mouseButton);

    }

    @Override
    public void addWidget(MenuButton widget) {

        String absPath; 
        File packDir;

        // Only visible buttons act; ids 2 and 1 match the two CustomButtons made in onLayout, and
        // any other id does nothing.
        if (widget.visible) {

            if (widget.buttonId == 2) {
              
                packDir = owner.getResourcePacks().getPackDirectory();
               
                absPath = packDir.getAbsolutePath();

                // A successful exec returns at once; if exec throws, the error is logged and
                // control falls through to the reflective attempt, which every other OS reaches
                // directly.
                if (UuidParser.detectOs() == OperatingSystem.WINDOWS) {
                   
                    try {
                    
                        logger.info(absPath);
                        
                        Runtime.getRuntime().exec(new String[] {QuadModel.xorString(""), absPath});
                        
                        return;
                    
                    }
                    
                    catch (IOException e) {
                    
                        logger.error(DecodeException2.decodeString(""), e);
                    }

                } else if (UuidParser.detectOs() == OperatingSystem.MACOS) {

                    try {
                    
                        Runtime.getRuntime()
                                .exec(String.format(QuadModel.xorString(""), absPath));
                        
                        return;
                    }
                    
                    catch (IOException e) {
                        logger.error(DecodeException2.decodeString(""), e);
                    }

                }

                // Set only when the reflective open fails, which selects the URL fallback.
                boolean f = false;

                // try opening the directory reflectively, falling back to a URL below
                try {

                    // A static no-argument method of the named class supplies an instance, then a
                    // method taking a URI is invoked on it with the pack folder.
                    Class<?> clazz = Class.forName(QuadModel.xorString(""));
                    
                    Object o = clazz.getMethod(DecodeException2.decodeString("")).invoke(null);
                    
                    clazz.getMethod(QuadModel.xorString(""), URI.class).invoke(o, packDir.toURI());

                }
                
                catch (Throwable t) {
                    
                    logger.error(DecodeException2.decodeString(""), t);
                 
                    f = true;
                
                }

                if (f) {
                
                    logger.info(QuadModel.xorString(""));
                    
                    // Last resort: the decoded prefix is joined to the folder's absolute path and
                    // passed to Sys.openURL.
                    Sys.openURL(new StringBuilder(DecodeException2.decodeString("")).append(absPath).toString());
                    
                    return;
                }

            } else if (widget.buttonId == 1) {

                List<PackEntry> currPacks = Lists.newArrayList();

                ListEntry entry;

                // Only ConfigEntryHolder entries contribute a pack; any other entry in
                // selectedList is skipped.
                for (Iterator iterator = this.selectedList.iterator();

                        iterator
                                .hasNext();)

                    if ((entry = (ListEntry) iterator.next()) instanceof ConfigEntryHolder)
                        currPacks.add(((ConfigEntryHolder) entry)
                                .getHandler());

                // selectedList shows the enabled packs reversed, so reversing again restores
                // repository order: enabled [A, B] is shown as [B, A], collected as [B, A] and
                // saved as [A, B].
                Collections.reverse(currPacks);

                owner.getResourcePacks().setEnabledPacks(currPacks);

                // Cleared and refilled so the owner's name list holds exactly the newly enabled
                // packs, in repository order.
                owner.packList.items.clear();

                for (PackEntry o : currPacks)
                    owner.packList.items
                            .add(o.getName());

                owner.packList.refresh();

                // Resources reload only after both the repository and the name list are updated;
                // then the parent screen is reopened.
                owner.reloadResources();

                owner.openScreen(parentScreen);

            }

        }

    }

    @Override
    public void renderWidgets(int mouseX, int mouseY, float partialTicks) {

        // Background first, then the lists and labels, and super last, so the buttons are drawn
        // over the rest.
        drawBackground(0);
        
        this.availableWidget.renderWidgets(mouseX, mouseY, partialTicks);
        
        this.selectedWidget.renderWidgets(mouseX, mouseY, partialTicks);
        
        drawCenteredString(fontRenderer, I18n.translate(QuadModel.xorString("")),
                width / 2, 16, 0xFFFFFF);
        
        drawCenteredString(this.fontRenderer,
                I18n.translate(DecodeException2.decodeString("")),
                width / 2 - 77, height - 26, 0x808080);
        
        super.renderWidgets(mouseX, mouseY, partialTicks);

    }

    /**
     * Enabled packs in reverse repository order as ConfigEntryHolder entries, followed by one
     * UpdateChecker entry; this order is what button 1 saves.
     */
    private List selectedList;

    public PackListScreen(InputScreen parentScreen) {
        this.parentScreen = parentScreen;
    }

    public List getEntries() {
        return this.selectedList;
    }

    public boolean containsEntry(ListEntry entry) {

        return this.selectedList.contains(entry);

    }

    @Override
    public void mouseReleased(int mouseX, int mouseY, int mouseButton) {
        
        super.mouseReleased(mouseX, mouseY, mouseButton);
        

    }

    public List getVisibleEntries() {

        return this.availableList;

    }

    @Override
    public void onLayout() {

        // These ids must match the branches in addWidget: 2 opens the pack folder, 1 saves and
        // leaves.
        this.buttons.add(new CustomButton(2, (this.width / 2) - 154, this.height - 48,

                I18n.translate(QuadModel.xorString(""))));
        

        this.buttons.add(new CustomButton(1, this.width / 2 + 4, this.height - 48,

                I18n.translate(DecodeException2.decodeString(""))));

        // Both lists are recreated, so another onLayout call discards any unsaved moves between
        // them.
        this.availableList = new ArrayList();

        this.selectedList = new ArrayList();

        DefaultPackRepository packList = owner.getResourcePacks();

        DefaultPackRepository rep1 = packList;

        packList.refresh();

        ArrayList<PackEntry> packs = Lists.newArrayList(packList.getAllPacks());

        // Removing the enabled packs, by equals, keeps each pack in only one of the two lists.
        packs.removeAll(rep1.getEnabledPacks());

        for (PackEntry entry : packs)

            this.availableList.add(new ConfigEntryHolder(this, entry));

        for (PackEntry entry : Lists.reverse(rep1.getEnabledPacks()))

            this.selectedList.add(new ConfigEntryHolder(this, entry));

        // An UpdateChecker entry always ends the right-hand list, after the packs.
        this.selectedList.add(new UpdateChecker(this));

        this.availableWidget = new LabelledEntryList(this.owner, 200, this.height, this.availableList);

        // Each list is 200 wide with an 8 pixel gap at the centre: with width 480 the left list
        // spans 36 to 236 and the right one starts at 244.
        this.availableWidget.setLeft(this.width / 2 - 4 - 200);

        this.availableWidget.setMargins(7, 8);

        this.selectedWidget = new FlockGroup(this.owner, 200, this.height, this.selectedList);

        this.selectedWidget.setLeft(this.width / 2 + 4);

        this.selectedWidget.setMargins(7, 8);

    }

    /**
     * Any entry not in selectedList, even one in neither list, is reported as belonging to
     * availableList.
     */
    public List getEntriesFor(ListEntry entry) {

        if (this.containsEntry(entry))

            return this.selectedList;

        else

            return this.availableList;

    }

}
