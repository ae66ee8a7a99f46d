package unnamed;

import com.belravan.configuration.SystemConfig;
import com.belravan.display.AttributedText;
import com.belravan.display.BrowseList;
import com.belravan.display.Graphics;
import com.belravan.display.Image;
import com.belravan.ui.ScrollLabel;

import java.util.Vector;

public class MenuList extends BrowseList
{
	private final Menu menu;
	
	protected MenuList(Menu menu, Vector items, Title title)
	{
		super(items, title);
		this.menu = menu;
	}
	
	/**
	 * Keeps the menu's focusIndex and focusMoved in step with the list. The old index is read
	 * before super changes it.
	 */
	public void setFocusItem(int index) 
	{
		int wasFocusIndex = Menu.readFocusIndex(menu);
		super.setFocusItem(index);
		Menu.writeFocusIndex(menu, index);
		Menu.writeFocusMoved(menu, true);
		if (!Menu.readSettingFocus(menu))
			menu.notifyFocusChanged(wasFocusIndex, index, false);
	}
	
	/**
	 * This is the last drawable column, inclusive. For example, clipX 0, width 96 and right inset
	 * 2 give 93.
	 */
	int clipRight(Graphics graphics) 
	{
		return (graphics.getClipX() + graphics.getClipWidth() 
			- super.insets.right - 1);
	}
	
	int clipTop(Graphics graphics) 
	{
		return graphics.getClipY() + super.insets.top;
	}
	
	int clipBottom(Graphics graphics) 
	{
		return (graphics.getClipY() + graphics.getClipHeight() 
			- super.insets.bottom - 1);
	}

	protected void drawItem(Graphics graphics, BrowseList.Item item, 
		Image icon, Object text, int x, int y) 
	{
		int index = ((MenuItem) item).getIndex();
		
		ItemStyle style = menu.styleAt(index);
		
		boolean leftJustified = SystemConfig.getInstance().isLayoutLeftJustified();
		
		// Decide on which side the icon goes, from the style and the
		// layout direction.
		boolean drawLeftIcon;
		boolean drawRightIcon;
		if (icon != null) {
			// ICON_LEADING means left in a left-justified layout and right otherwise, and
			// ICON_TRAILING is the reverse. ICON_LEFT and ICON_RIGHT ignore the layout.
			drawLeftIcon = (ItemStyle.ICON_LEFT == style || (leftJustified && ItemStyle.ICON_LEADING == style) || (!leftJustified && ItemStyle.ICON_TRAILING == style));
			drawRightIcon = (ItemStyle.ICON_RIGHT == style || (leftJustified && ItemStyle.ICON_TRAILING == style) || (!leftJustified && ItemStyle.ICON_LEADING == style));
		}
		else drawRightIcon = drawLeftIcon = false;
		
		// With no icon the gap is 0, so text is not shifted and nothing is cleared.
		int gap = (icon != null ? menu.gapAt(index) : 0);
		
		// In a left-justified layout, shift text to the right if there is an
		// icon on the left; otherwise align the text to the right side.
		if (leftJustified) {
			if (drawLeftIcon) {
				// Draw the icon first, and then shift text over to the right.
				graphics.drawImage(icon, x, y);			
				x += icon.getWidth() + gap;
			}
			
			if (text instanceof String)
				graphics.drawString((String) text, x, y, 0);
			else if (text instanceof AttributedText)
				graphics.drawString((AttributedText) text, x, y, 0);
			
			// Draw the icon last, because it must be on top of any text drawn
			// to the right of the gap. Note that the gap may be erased before
			// drawing the image (but if gap is 0, no erase happens).
			if (drawRightIcon) {
				// The icon goes flush against the right edge with the gap before it. For example,
				// clipRight 93, icon width 10 and gap 1 give iconX 83: the gap column is 83 and
				// the icon covers 84 to 93.
				int iconX = clipRight(graphics) - icon.getWidth() + 1 - gap;
				
				if (gap > 0)
					graphics.clearRect(iconX, y, gap, clipBottom(graphics) - y + 1);
				graphics.drawImage(icon, iconX + gap, y);
			}
		}
		else {
			// Draw the icon first, and then shift first character to the left of the icon.
			int textX = x;

			// iconX is the right-most x-coordinate to which text can be drawn.
			int iconX = clipRight(graphics) + 1;
			// iconX starts one past clipRight and moves left past the icon and gap, so text can
			// end exactly at it.
			if (drawRightIcon) {
				// Shift right to left (leaving space for both the icon and the gap
				// between the icon and the text to its left).
				iconX -= icon.getWidth() + gap;
				graphics.drawImage(icon, iconX + gap, y);
			}
			
			if (text instanceof String) {
				String menuItemText = (String)text;
				int menuItemTextWidth = graphics.getFont().stringWidth(menuItemText);
				
				// The text is right-aligned so that it ends at iconX.
				graphics.drawString(menuItemText, (iconX - menuItemTextWidth), y, 0);
			}
			else if (text instanceof AttributedText) {
				AttributedText attText = (AttributedText) text;
				int menuItemTextWidth = attText.stringWidth();
				
				graphics.drawString(attText, (iconX - menuItemTextWidth), y, 0);
			}
			
			// Erase the gap between the image and the text, if possible
			// (i.e., the gap will be visible if at least one pixel wide).
			if (gap > 0)
				graphics.clearRect(iconX, y, gap, clipBottom(graphics) - y + 1);
			
			// The left icon is drawn last so that it sits over any text that ran past the left
			// edge.
			if (drawLeftIcon)
				graphics.drawImage(icon, textX, y);
		}	
	}

	protected void scrollItem(Graphics graphics, ScrollLabel label, BrowseList.Item item,
		int x, int y)
	{
		int index = ((MenuItem) item).getIndex();
		
		ItemStyle style = menu.styleAt(index);
		
		boolean leftJustified = 
			SystemConfig.getInstance().isLayoutLeftJustified();
		
		// Decide on which side the icon goes, from the style and the
		// layout direction.
		boolean drawLeftIcon;
		boolean drawRightIcon;
		Image icon = item.getIcon();
		if (icon != null) {
			drawLeftIcon = (ItemStyle.ICON_LEFT == style
					|| (leftJustified && ItemStyle.ICON_LEADING == style)
					|| (!leftJustified && ItemStyle.ICON_TRAILING == style));
			drawRightIcon = (ItemStyle.ICON_RIGHT == style
					|| (leftJustified && ItemStyle.ICON_TRAILING == style)
					|| (!leftJustified && ItemStyle.ICON_LEADING == style));
		}
		else drawRightIcon = drawLeftIcon = false;
		
		int gap = (icon != null ? menu.gapAt(index) : 0);
		
		// Shift text to the right if there is an icon on the left.

		// Draw the icon on the left, if there is one.
		if (drawLeftIcon) {
			graphics.drawImage(icon, x, y);			
			x += icon.getWidth() + gap;
		}

		Object text = item.getText();
		// The width runs from the text start to the clip edge, minus the right icon and its gap.
		// For example, x 12, clipRight 93, icon 10 and gap 1 give 82 - 11 = 71.
		int width = clipRight(graphics) + 1 - x;
		if (drawRightIcon)
			width -= icon.getWidth() + gap;

		int height = (graphics.getClipHeight() - super.insets.top - super.insets.bottom);
		
		// The scroller region takes shorts, so values beyond the short range would wrap.
		setScrollerClipRegion(label, (short)x, (short)clipTop(graphics), (short)width, (short)height);

		if (text instanceof String)
			label.draw(null, (String) text, 
				x, y,
				width, height,
				true);
		else if (text instanceof AttributedText)
			label.draw((AttributedText) text, null, 
				x, y,
				width, height,
				true);

		// Draw the icon on the right?
		if (drawRightIcon)
			graphics.drawImage(icon, x + width + gap, y);
	}
}
