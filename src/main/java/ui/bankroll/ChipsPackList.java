/*
 * Wraps a raw list of chip packs for the chip-bank screens.
 */
package ui.bankroll;

import java.util.ArrayList;

public class ChipsPackList extends BaseChipsData {
    
    ArrayList items;
    
    public static ChipsPackList createSample() {
        
        ArrayList tempItems = new ArrayList();
        
        // Makes 20 sample packs. For example, i = 3 gives id 300000, name "3000" and chips 1003.
        for(int i=0; i < 20; i++) {
            tempItems.add(new ChipsPack(100000 * i, "" + i * 1000, i + 1000, i, 1000, 1000, 1000, 1000, 10000000, 100000, 1000, 250000));
        }
        
        return new ChipsPackList(tempItems);
    }
        
    public ChipsPackList(ArrayList items) {
        this.items = items;
    }

    public ArrayList getItems() {
        return items;
    }
    
}
