/*
 * Orders Files newest first by last-modified time, as a raw Comparator that casts both arguments
 * to File.
 */
package com.mm.yawei.activity;

import java.io.File;
import java.util.Comparator;

public class FileTimeComparator implements Comparator{
	final AlbumActivity activity;

    public  FileTimeComparator(AlbumActivity activity) {
		this.activity = activity;
	}
    
	public int compareByModified(File source , File target){
        // The long difference is mapped to -1, 0 or 1 rather than cast to int, e.g. a newer source
        // returns -1.
        long diff = source.lastModified() - target.lastModified();
        if(diff>0)
            return -1;
        else if(diff==0)
            return 0;
        else
            return 1;
   }


   public int compare(Object obj, Object obj1) {  
    return compareByModified((File)obj, (File)obj1);  
    }  
}
