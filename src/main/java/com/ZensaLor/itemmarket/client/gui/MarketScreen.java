/*
 * A client screen for the market that moves between four states: a MENU with buy and sell buttons,
 * a BUY or SELL grid of items, and a CONFIRM popup. All parts share currentState. Each button
 * handler changes it and calls method_25426 again, which adds only that state's buttons. The grid
 * is filled from MarketNetwork's client price caches, sorted by price. method_25402 only records
 * which slot was clicked, and renderItemGrid turns that into tryTransaction when it next draws
 * that slot under the mouse. Confirm buttons send MarketNetwork.sendTransactionRequest, and the
 * sell buttons also take items out of the local inventory.
 */
package com.ZensaLor.itemmarket.client.gui;

import com.ZensaLor.itemmarket.network.MarketNetwork;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class MarketScreen extends class_437 {

    /**
     * method_25426, method_25394, method_25402 and method_25401 all branch on this. CONFIRM has no
     * memory of its origin apart from isBuyingTransaction.
     */
    private enum State {
        MENU,       // Menú principal (Botones grandes)
        BUY,        // Lista de compra
        SELL,       // Lista de venta
        CONFIRM     // Popup de confirmación
    }

    /**
     * Each new screen starts in MENU. Only the button handlers and tryTransaction change it.
     */
    private State currentState = State.MENU;
    /**
     * This is the balance passed to the constructor, and nothing in this class updates it. The
     * balance box and the BUY affordability check therefore use this value for the screen's whole
     * life.
     */
    private final long playerCoins;

    // Variables para la confirmación
    private class_1792 pendingItem;
    /**
     * pendingItem and pendingPrice are set together by tryTransaction just before it switches to
     * CONFIRM. The popup and the confirm buttons read them.
     */
    private int pendingPrice;
    private boolean isBuyingTransaction; // true = comprando, false = vendiendo

    /**
     * The order here is the grid order used both for drawing and for mapping clicks to an index.
     */
    private List<Map.Entry<class_1792, Integer>> currentItemList = new ArrayList<>();

    /**
     * Pixels scrolled down from the top of the grid. Both renderItemGrid and method_25401 clamp it
     * to the range 0 to maxScroll.
     */
    private double scrollAmount = 0;
    /**
     * renderItemGrid writes this on every grid frame and method_25401 reads it. Before the first
     * grid frame it is 0, which clamps scrolling to 0.
     */
    private int itemRows = 0;

    /**
     * Slots step SLOT_SIZE + SLOT_PADDING = 32 px in both directions. Drawing and click mapping
     * use the same stride.
     */
    private static final int SLOT_SIZE = 28;
    private static final int SLOT_PADDING = 4;
    private static final int PADDING = 20;

    // Mensajes flotantes
    private class_2561 statusMessage = null;
    /**
     * Counts down by one per frame in method_25394.
     */
    private int statusMessageTimer = 0;
    /**
     * Only the RGB bits are used, because method_25394 replaces the top byte with its fading
     * alpha.
     */
    private int statusMessageColor = 0xFFFFFF;

    public MarketScreen(long coins) {
        super(class_2561.method_43471("itemmarket.screen.title"));
        this.playerCoins = coins;
    }

    @Override
    protected void method_25426() {
        // This runs again on every state change, not only when the screen first opens.
        this.method_37067();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;

        if (currentState == State.MENU) {
            // --- Botones Menú ---
            int btnWidth = 120;
            int btnHeight = 24;
            this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.buy").method_27692(class_124.field_1060), button -> {
                // currentState must be set before loadItems, because loadItems picks the buy or
                // sell cache from it.
                currentState = State.BUY; loadItems(); this.method_25426();
            }).method_46434(centerX - btnWidth - 5, centerY, btnWidth, btnHeight).method_46431());

            this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.sell").method_27692(class_124.field_1065), button -> {
                currentState = State.SELL; loadItems(); this.method_25426();
            }).method_46434(centerX + 5, centerY, btnWidth, btnHeight).method_46431());

        } else if (currentState == State.BUY || currentState == State.SELL) {
            // --- Botón Volver ---
            this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.back"), button -> {
                // currentItemList is kept as it is; loadItems replaces it when BUY or SELL is
                // chosen next.
                currentState = State.MENU; this.method_25426();
            }).method_46434(10, 10, 60, 20).method_46431());

        } else if (currentState == State.CONFIRM) {
            // The buttons sit at centerY+35. The 130 px box drawn in method_25394 spans centre-65
            // to centre+65, so they fall inside it.
            int popupY = centerY + 15;

            if (isBuyingTransaction) {
                // MODO COMPRA
                this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.confirm").method_27692(class_124.field_1060), button -> {
                    // After sending the buy request the view goes straight back to BUY. No
                    // balance, cache or list is updated here.
                    MarketNetwork.sendTransactionRequest(pendingItem, true, false);
                    currentState = State.BUY; this.method_25426();
                }).method_46434(centerX - 105, popupY + 20, 100, 20).method_46431());

                this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.cancel").method_27692(class_124.field_1061), button -> {
                    currentState = State.BUY; this.method_25426();
                }).method_46434(centerX + 5, popupY + 20, 100, 20).method_46431());
            } else {
                // MODO VENTA (3 botones)
                int btnWidth = 70;
                int spacing = 5;
                // Three 70 px buttons with two 5 px gaps are 220 px wide, so startX is
                // centerX-110.
                int startX = centerX - ((btnWidth * 3 + spacing * 2) / 2);

                // 1. Vender 1
                this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.sell_one").method_27692(class_124.field_1060), button -> {
                    // Pedir al servidor
                    MarketNetwork.sendTransactionRequest(pendingItem, false, false);
                    // Quitar item VISUALMENTE
                    if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                        // Takes one matching item out of the local inventory straight after the
                        // request. The owned counts shown by this screen's tooltip and popup drop
                        // at once.
                        this.field_22787.field_1724.method_31548().method_29280(stack -> stack.method_7909() == pendingItem, 1, this.field_22787.field_1724.method_31548());
                    }
                    currentState = State.SELL; this.method_25426();
                }).method_46434(startX, popupY + 20, btnWidth, 20).method_46431());

                // 2. Vender Todo
                this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.sell_all").method_27692(class_124.field_1065), button -> {
                    // Pedir al servidor
                    MarketNetwork.sendTransactionRequest(pendingItem, false, true);
                    // Quitar item VISUALMENTE
                    if (this.field_22787 != null && this.field_22787.field_1724 != null) {
                        // The same local removal, capped at 9999 matching items.
                        this.field_22787.field_1724.method_31548().method_29280(stack -> stack.method_7909() == pendingItem, 9999, this.field_22787.field_1724.method_31548());
                    }
                    currentState = State.SELL; this.method_25426();
                }).method_46434(startX + btnWidth + spacing, popupY + 20, btnWidth, 20).method_46431());

                // 3. Cancelar
                this.method_37063(class_4185.method_46430(class_2561.method_43471("itemmarket.button.cancel").method_27692(class_124.field_1061), button -> {
                    // Returns to SELL without sending anything.
                    currentState = State.SELL; this.method_25426();
                }).method_46434(startX + (btnWidth + spacing) * 2, popupY + 20, btnWidth, 20).method_46431());
            }
        }
    }

    /**
     * Copies the entries of the selected cache: BUY takes the buy cache and any other state takes
     * the sell cache. The copy is sorted by price, highest first, so the cache itself is never
     * reordered; e.g. prices 5, 40, 12 become 40, 12, 5. Scrolling resets to the top.
     */
    private void loadItems() {
        Map<class_1792, Integer> map = (currentState == State.BUY) ?
                MarketNetwork.CLIENT_BUY_CACHE : MarketNetwork.CLIENT_SELL_CACHE;
        currentItemList = new ArrayList<>(map.entrySet());
        currentItemList.sort(Map.Entry.<class_1792, Integer>comparingByValue(Comparator.reverseOrder()));
        scrollAmount = 0;
    }

    // Helper para mostrar mensajes sin alerts
    private void showStatusMessage(class_2561 message, boolean isError) {
        this.statusMessage = message;
        this.statusMessageColor = isError ? 0xFFFF5555 : 0xFF55FF55;
        // With the fade in method_25394, the message stays fully opaque for 50 frames and fades
        // out over the last 10.
        this.statusMessageTimer = 60; // frames visibles
    }

    // Helper para contar items en inventario
    private int countItemInInventory(class_1792 item) {
        // With no client or player this reports 0, so a SELL attempt is rejected as not owned.
        if (this.field_22787 == null || this.field_22787.field_1724 == null) return 0;
        int count = 0;
        // Goes through every slot index below method_5439() and adds up the counts of matching
        // stacks, so items split across stacks are summed, e.g. 64 + 10 = 74.
        for (int i = 0; i < this.field_22787.field_1724.method_31548().method_5439(); i++) {
            class_1799 stack = this.field_22787.field_1724.method_31548().method_5438(i);
            if (stack.method_7909() == item) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xFF101010, 0xFF252525);

        int centerX = this.field_22789 / 2;

        // Saldo
        class_2561 coinText = class_2561.method_43469("itemmarket.gui.balance", playerCoins);
        // The box's right edge sits 5 px from the screen edge and its text starts 8 px inside its
        // left edge, so the box widens with the balance text.
        int coinWidth = this.field_22793.method_27525(coinText);
        context.method_25294(this.field_22789 - coinWidth - 20, 5, this.field_22789 - 5, 25, 0x80000000);
        context.method_49601(this.field_22789 - coinWidth - 20, 5, coinWidth + 15, 20, 0xFFFFD700);
        context.method_51439(this.field_22793, coinText, this.field_22789 - coinWidth - 12, 11, 0xFFD700, true);

        // Título
        class_2561 title;
        // CONFIRM keeps the title of the list it came from, chosen by isBuyingTransaction.
        if (currentState == State.MENU) title = class_2561.method_43471("itemmarket.gui.menu_title");
        else if (currentState == State.BUY || (currentState == State.CONFIRM && isBuyingTransaction)) title = class_2561.method_43471("itemmarket.gui.buy_title");
        else title = class_2561.method_43471("itemmarket.gui.sell_title");

        context.method_27534(this.field_22793, title.method_27661().method_27695(class_124.field_1067, class_124.field_1068), centerX, 15, 0xFFFFFF);

        if (currentState == State.MENU) {
            context.method_27534(this.field_22793, class_2561.method_43471("itemmarket.gui.select_operation"), centerX, this.field_22790 / 2 - 25, 0xAAAAAA);
            // The buttons are drawn after the label in both list states, so they appear on top of
            // it.
            super.method_25394(context, mouseX, mouseY, delta);
        }
        else if (currentState == State.BUY || currentState == State.SELL) {
            renderItemGrid(context, mouseX, mouseY);
            super.method_25394(context, mouseX, mouseY, delta);
        }
        else if (currentState == State.CONFIRM) {
            // The mouse is passed as -1000,-1000 so no slot counts as hovered behind the popup.
            // That means no highlight, no tooltip, and no recorded click becomes a transaction.
            renderItemGrid(context, -1000, -1000); // Fondo
            context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000); // Oscurecer

            context.method_51448().method_22903();
            // The 400 here is above the 200 used for the price labels in renderItemGrid, which
            // places the popup's layer over the grid behind it.
            context.method_51448().method_46416(0, 0, 400);

            int boxWidth = 240;
            int boxHeight = 130;
            int boxX = centerX - boxWidth / 2;
            // The 240x130 box is centred on the screen, so its top is at height/2 - 65.
            int boxY = this.field_22790 / 2 - boxHeight / 2;

            context.method_25294(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0xFF202020);
            context.method_49601(boxX, boxY, boxWidth, boxHeight, 0xFF555555);

            context.method_27534(this.field_22793, class_2561.method_43471("itemmarket.gui.confirm_title").method_27692(class_124.field_1073), centerX, boxY + 10, 0xFFFFFF);

            class_1799 stack = new class_1799(pendingItem);
            // The 16 px item icon is shifted left by 8 to centre it.
            context.method_51427(stack, centerX - 8, boxY + 25);

            class_2561 action = isBuyingTransaction ? class_2561.method_43471("itemmarket.gui.action_buy") : class_2561.method_43471("itemmarket.gui.action_sell");
            context.method_27534(this.field_22793, class_2561.method_43469("itemmarket.gui.transaction_detail", action, pendingItem.method_7848()), centerX, boxY + 48, 0xDDDDDD);

            int colorPrice = isBuyingTransaction ? 0xFF5555 : 0x55FF55;
            // A buy shows a red minus and a sale a green plus.
            String symbol = isBuyingTransaction ? "-" : "+";

            context.method_27534(this.field_22793, class_2561.method_43469("itemmarket.gui.price", symbol, pendingPrice), centerX, boxY + 60, colorPrice);

            // Contador de inventario en venta
            if (!isBuyingTransaction) {
                // The owned count appears only when selling and is recounted every frame, so it
                // reflects the local removals done by the sell buttons.
                int totalCount = countItemInInventory(pendingItem);
                class_2561 ownedText = class_2561.method_43469("itemmarket.gui.owned_count", totalCount).method_27692(class_124.field_1080);
                // Lo dibujamos justo debajo, en gris
                context.method_27534(this.field_22793, ownedText, centerX, boxY + 72, 0xAAAAAA);
            }

            // The buttons are drawn inside the raised layer so they show above the dark overlay.
            // The state is restored afterwards for the tooltip and the status message.
            super.method_25394(context, mouseX, mouseY, delta);
            context.method_51448().method_22909();
        }

        // renderItemGrid sets hoveredStack during this same frame. Drawing the tooltip here puts
        // it over the buttons, and clearing both fields means it shows only while a slot stays
        // under the mouse.
        if ((currentState == State.BUY || currentState == State.SELL) && hoveredStack != null && currentState != State.CONFIRM) {
            context.method_51434(this.field_22793, hoveredTooltipLines, mouseX, mouseY);
            hoveredStack = null;
            hoveredTooltipLines = null;
        }

        if (statusMessageTimer > 0 && statusMessage != null) {
            statusMessageTimer--;
            // Alpha stays at 255 until the timer drops below 10; e.g. a timer of 5 gives 255 * 0.5
            // = 127.
            int alpha = (int)(255 * Math.min(1.0f, statusMessageTimer / 10.0f));
            // Replaces the stored colour's alpha byte with the fading one.
            int color = (alpha << 24) | (statusMessageColor & 0x00FFFFFF);
            int textWidth = this.field_22793.method_27525(statusMessage);
            context.method_25294(centerX - textWidth/2 - 5, this.field_22790 - 60, centerX + textWidth/2 + 5, this.field_22790 - 40, 0x80000000);
            context.method_27534(this.field_22793, statusMessage, centerX, this.field_22790 - 55, color);
        }
    }

    /**
     * These are set by renderItemGrid and then drawn and cleared by method_25394 in the same
     * frame.
     */
    private class_1799 hoveredStack = null;
    private List<class_2561> hoveredTooltipLines = null;

    private void renderItemGrid(class_332 context, int mouseX, int mouseY) {
        // These bounds are recomputed from the screen size every frame. method_25402 repeats them
        // and method_25401 repeats their height, so all three must change together.
        int listLeft = PADDING + 20;
        int listRight = this.field_22789 - PADDING - 20;
        int listTop = PADDING + 20;
        int listBottom = this.field_22790 - PADDING;
        int contentWidth = listRight - listLeft;
        context.method_25294(listLeft - 5, listTop - 5, listRight + 10, listBottom + 5, 0x60000000);
        context.method_49601(listLeft - 5, listTop - 5, contentWidth + 15, listBottom - listTop + 10, 0xFF404040);
        // Example: at a width of 427, listLeft is 40 and listRight is 387, so contentWidth is 347
        // and cols is 347 / 32 = 10.
        int cols = contentWidth / (SLOT_SIZE + SLOT_PADDING);
        if (cols == 0) cols = 1;
        // With 10 columns, 25 items need ceil(2.5) = 3 rows.
        itemRows = (int) Math.ceil((double) currentItemList.size() / cols);
        int totalContentHeight = itemRows * (SLOT_SIZE + SLOT_PADDING);
        int viewHeight = listBottom - listTop;
        // Example: at a height of 240 the view is 180 px, so 10 rows (320 px) give a maxScroll of
        // 140. Content that fits gives 0 and no scroll bar.
        int maxScroll = Math.max(0, totalContentHeight - viewHeight);
        if (scrollAmount < 0) scrollAmount = 0;
        if (scrollAmount > maxScroll) scrollAmount = maxScroll;
        // Drawing of the slots is limited to the list area, including the 10 px on the right where
        // the bar goes, until the matching call after the loop.
        context.method_44379(listLeft, listTop, listRight + 10, listBottom);
        for (int i = 0; i < currentItemList.size(); i++) {
            int col = i % cols;
            int row = i / cols;
            int x = listLeft + col * (SLOT_SIZE + SLOT_PADDING);
            int y = listTop + row * (SLOT_SIZE + SLOT_PADDING) - (int) scrollAmount;
            // Skips slots lying wholly above or below the view, but still keeps their index so the
            // grid positions stay correct.
            if (y + SLOT_SIZE < listTop || y > listBottom) continue;
            Map.Entry<class_1792, Integer> entry = currentItemList.get(i);
            class_1792 item = entry.getKey();
            int price = entry.getValue();
            // The hover test is half-open, matching the click test in method_25402.
            boolean isHovered = mouseX >= x && mouseX < x + SLOT_SIZE && mouseY >= y && mouseY < y + SLOT_SIZE;
            int slotColor = isHovered ? 0xFF505050 : 0xFF303030;
            context.method_25294(x, y, x + SLOT_SIZE, y + SLOT_SIZE, slotColor);
            context.method_49601(x, y, SLOT_SIZE, SLOT_SIZE, isHovered ? 0xFFFFFFFF : 0xFF000000);
            class_1799 stack = new class_1799(item);
            context.method_51427(stack, x + 6, y + 4);
            float scale = 0.6f;
            context.method_51448().method_22903();
            context.method_51448().method_46416(x + 2, y + SLOT_SIZE - 7, 200);
            context.method_51448().method_22905(scale, scale, 1f);
            // The price label is drawn at 0.6 scale in the slot's lower left corner, above the
            // item icon.
            context.method_51433(this.field_22793, "$" + price, 0, 0, 0xFFD700, false);
            context.method_51448().method_22909();
            if (isHovered && currentState != State.CONFIRM) {
                hoveredStack = stack;
                // The owned line is added to the list returned for this frame's stack only.
                hoveredTooltipLines = method_25408(this.field_22787, stack);

                // Agregar info de inventario al tooltip hover
                int count = countItemInInventory(item);
                hoveredTooltipLines.add(class_2561.method_43469("itemmarket.tooltip.owned", count).method_27692(class_124.field_1075));

                // A click is resolved here: the transaction runs the next time the clicked slot is
                // drawn under the mouse, and then the recorded index is cleared.
                if (clickedItemIndex == i) {
                    tryTransaction(item, price);
                    clickedItemIndex = -1;
                }
            }
        }
        context.method_44380();
        if (maxScroll > 0) {
            int scrollBarX = listRight + 2;
            // Bar height is viewHeight squared over the content height, limited to between 32 and
            // viewHeight. Example: a 200 px view over 400 px of content gives a 100 px bar.
            int barHeight = (int) ((float) (viewHeight * viewHeight) / totalContentHeight);
            if (barHeight < 32) barHeight = 32;
            if (barHeight > viewHeight) barHeight = viewHeight;
            // Example continued: maxScroll is 200, so a scrollAmount of 100 puts the bar top 0.5 *
            // (200 - 100) = 50 px below listTop.
            int barTop = (int) ((float) scrollAmount / maxScroll * (viewHeight - barHeight)) + listTop;
            context.method_25294(scrollBarX, listTop, scrollBarX + 4, listTop + viewHeight, 0xFF202020);
            context.method_25294(scrollBarX, barTop, scrollBarX + 4, barTop + barHeight, 0xFF808080);
        }
    }

    /**
     * Checks the player can take part, then stores the item and price and switches to CONFIRM. A
     * failed check shows an error message and leaves the state unchanged.
     */
    private void tryTransaction(class_1792 item, int price) {
        if (field_22787 == null || field_22787.field_1724 == null) return;

        if (currentState == State.BUY) {
            // Uses the balance captured when the screen was built.
            if (playerCoins < price) {
                showStatusMessage(class_2561.method_43471("itemmarket.error.no_funds"), true);
                return;
            }
        } else if (currentState == State.SELL) {
            // Needs at least one matching item anywhere in the inventory.
            if (countItemInInventory(item) <= 0) {
                showStatusMessage(class_2561.method_43471("itemmarket.error.no_inventory_item"), true);
                return;
            }
        }

        this.pendingItem = item;
        this.pendingPrice = price;
        this.isBuyingTransaction = (currentState == State.BUY);
        this.currentState = State.CONFIRM;
        // Rebuilds the buttons for the confirmation popup.
        this.method_25426();
    }

    /**
     * -1 means no click is waiting to be handled.
     */
    private int clickedItemIndex = -1;

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Hit-testing happens only in the list states; other states fall through to super.
        if (currentState == State.BUY || currentState == State.SELL) {
            // Lógica simplificada para click dentro de área grid
            int listLeft = PADDING + 20;
            int listRight = this.field_22789 - PADDING - 20;
            int listTop = PADDING + 20;
            int listBottom = this.field_22790 - PADDING;
            int contentWidth = listRight - listLeft;

            // These edges are inclusive, unlike the half-open hover test.
            if (mouseX >= listLeft && mouseX <= listRight && mouseY >= listTop && mouseY <= listBottom) {
                int cols = contentWidth / (SLOT_SIZE + SLOT_PADDING);
                if (cols == 0) cols = 1;

                int relX = (int)mouseX - listLeft;
                // Adding scrollAmount turns screen coordinates into content coordinates.
                int relY = (int)mouseY - listTop + (int)scrollAmount;
                int col = relX / (SLOT_SIZE + SLOT_PADDING);
                int row = relY / (SLOT_SIZE + SLOT_PADDING);

                // Verificación extra para asegurar que el click fue en el item y no en el padding
                int itemInRowX = col * (SLOT_SIZE + SLOT_PADDING);
                int itemInColY = row * (SLOT_SIZE + SLOT_PADDING);

                // Clicks in the 4-pixel gap between slots, and right of the last column, are ignored.
                if (col < cols && relX >= itemInRowX && relX < itemInRowX + SLOT_SIZE &&
                        relY >= itemInColY && relY < itemInColY + SLOT_SIZE) {

                    // Example: 10 columns, scroll 0, click at (110, 90): relX is 70 and relY is
                    // 50, giving col 2 and row 1, so the index is 12.
                    int index = row * cols + col;
                    if (index >= 0 && index < currentItemList.size()) {
                        clickedItemIndex = index;
                        // Returning true consumes the click, so super never sees it.
                        return true;
                    }
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        if (currentState != State.BUY && currentState != State.SELL) return super.method_25401(mouseX, mouseY, amount);

        // Relies on itemRows from the last rendered frame.
        int totalContentHeight = itemRows * (SLOT_SIZE + SLOT_PADDING);
        // This equals listBottom - listTop in renderItemGrid, that is height - 2*PADDING - 20.
        int viewHeight = this.field_22790 - PADDING - PADDING - 20;
        int maxScroll = Math.max(0, totalContentHeight - viewHeight);

        // Each wheel unit moves 20 px, and a positive amount scrolls toward the top.
        scrollAmount -= amount * 20;

        if (scrollAmount < 0) scrollAmount = 0;
        if (scrollAmount > maxScroll) scrollAmount = maxScroll;

        return true;
    }
}
