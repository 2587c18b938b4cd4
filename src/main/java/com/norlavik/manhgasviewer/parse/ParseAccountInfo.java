/*
 * Reads the username, e-mail and profile picture from an account page and builds a UserInfo from
 * them. It returns null when the e-mail field or the picture image is missing.
 */
package com.norlavik.manhgasviewer.parse;

import com.norlavik.manhgasviewer.account.UserInfo;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ParseAccountInfo extends ParseBase{
    public ParseAccountInfo(Document doc) {
        super(doc);
    }

    public UserInfo getAccountInfo(){
        Element username = document.selectFirst("#username");
        Element email = document.selectFirst("#email");
        Element pictureList = document.selectFirst("#pictureList > img");

        String usernameStr, emailStr, profileImageUrl;
        // both the e-mail field and the profile picture are required
        boolean failed_load = email == null;

        // A missing username field only gives the "NONE" text and does not make the result null.
        usernameStr = (username != null) ? username.attr("value") : "NONE";
        emailStr    = (email != null) ? email.attr("value") : "NONE";

        if(pictureList != null){
            // attr keeps the src exactly as written, so a relative path stays relative.
            profileImageUrl = pictureList.attr("src");
        } else {
            profileImageUrl = "https://api.adorable.io/avatars/285/abott@adorable.png";
            failed_load = true;
        }

        if(failed_load) return null;
        else            return new UserInfo(usernameStr, emailStr, profileImageUrl);
    }
}
