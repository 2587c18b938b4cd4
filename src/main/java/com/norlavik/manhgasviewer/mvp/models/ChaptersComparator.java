/*
 * Orders chapters by the number in the last segment of pathToFolder, which must be one leading
 * character, then digits, then ")". For example, ".../(12) Title" compares as 12. A null path, a
 * missing ")" or non-digits throws.
 */
package com.norlavik.manhgasviewer.mvp.models;

import java.util.Comparator;

public class ChaptersComparator implements Comparator<ChapterItem> {


    @Override
    public int compare(ChapterItem o1, ChapterItem o2) {

        String strNumber1 = o1.getPathToFolder().substring(o1.getPathToFolder().lastIndexOf("/") + 1);
        String strNumber2 = o2.getPathToFolder().substring(o2.getPathToFolder().lastIndexOf("/") + 1);

        int intNumber1 = Integer.parseInt(strNumber1.substring(1,strNumber1.indexOf(")")));
        int intNumber2 = Integer.parseInt(strNumber2.substring(1,strNumber2.indexOf(")")));

        if(intNumber1 > intNumber2){

            return 1;
        }else if(intNumber1 < intNumber2){
            return -1;
        } else {
            return 0;
        }
    }
}
