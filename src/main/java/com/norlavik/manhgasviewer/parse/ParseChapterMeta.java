package com.norlavik.manhgasviewer.parse;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ParseChapterMeta extends ParseBase {
    public ParseChapterMeta(Document doc) {
        super(doc);
    }

    /**
     * Returns null when the page has no vote-button.
     */
    public String getChapterId(){
        Elements voteButtons = document.getElementsByClass("vote-button");
        if(voteButtons!=null && voteButtons.size()>0) {
            Element voteButton = voteButtons.first();
            if(voteButton!=null){
                String ref = voteButton.attr("href");
                // Takes the text between the first "=" and the first "&", e.g. "x?id=42&y" gives
                // "42". A link without an "&" after the "=" gives the text up to the end.
                int start = ref.indexOf("=") + 1;
                int end = ref.indexOf("&", start);
                if (end < 0) {
                    end = ref.length();
                }
                ref = ref.substring(start, end).trim();
                return ref;
            }
        }

        return null;
    }
}
