package com.cylavo.chicken.achievement;

import com.cylavo.chicken.Metrics;

public class Achievement {

    /** Textual title of this achievement */
    public String title = "elf";

    /** Textual description of this achievement */
    public String description = "details";

    /** Progress in percent: 100 once completed, otherwise 0. */
    public int progress = 0;


    /**
     * Creates an achievement from the given row of the metrics table.
     *
     * @param id Row index into the metrics table.
     */
    public Achievement(int id) {
    	this.title = Metrics.entries[id][1].toString();
    	
    	// Column 0 is parsed as a percent, and only exactly 100 sets progress. Any other value
    	// leaves progress at 0 and appears in the description, e.g. "40" becomes "... (40%)".
    	if (Integer.parseInt(Metrics.entries[id][0].toString()) == 100) {
    		this.progress = Integer.parseInt(Metrics.entries[id][0].toString());
    		this.description = Metrics.entries[id][2].toString();
    	} else {
    		this.description = Metrics.entries[id][2].toString() + " (" + Metrics.entries[id][0].toString() + "%)";
    	}
    }    
}
