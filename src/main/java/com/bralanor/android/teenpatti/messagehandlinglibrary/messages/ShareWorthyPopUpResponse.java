/*
 * Carries the data for a share pop-up received as JSON: text and media links, a shareWorthy flag,
 * the player's hand as a list of strings, a rank, chips won, game and event ids, display flags, an
 * intensity value and a timestamp. An instance is created empty by the no-argument constructor and
 * filled by fromJson. Within this class the fields are assigned nowhere else, and callers read
 * them through the getters. toJson writes every field back under the same keys fromJson reads, so
 * a message that is serialised and parsed again keeps its values.
 */
package com.bralanor.android.teenpatti.messagehandlinglibrary.messages;

import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.framework.MessageJson;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.AbstractMessage;
import com.bralanor.android.teenpatti.messagehandlinglibrary.messages.orion.ListConverter;

import java.util.List;

/**
 * Extends AbstractMessage, so the base class supplies the shared part of the JSON form, and toJson
 * and fromJson below add their own keys to it.
 */
public class ShareWorthyPopUpResponse extends AbstractMessage {
        private String headerImage;
        private String content;
        private String thumbnailLink;
        private String videoLink;
        private boolean shareWorthy;
        /**
         * Holds the list exactly as ListConverter.toList returned it, and the getter returns this
         * same reference, so a caller that changes the list changes the message.
         */
        private List<String>playerHandCard;
        private int cardRank;
        private long chipsWon;
        private long gameId;
        private int eventId;
        private boolean showCards;
        private boolean showPot;
        private int intensity; 
        private String linkMessage;
        /**
         * Stored under the key "TimeStamp", with a capital T, in toJson, fromJson and toString;
         * every other key matches its field name.
         */
        private long timeStamp;
        
        /**
         * Passes a fixed constant and two zero longs to AbstractMessage; all other fields keep
         * their Java defaults (null, false or 0) until fromJson runs.
         */
        public ShareWorthyPopUpResponse(){
            super(14680065, 0L, 0L);
        }
        
        /**
         * @return the headerImage
         */
        public String getHeaderImage() {
            return headerImage;
        }

        /**
         * @return the content
         */
        public String getContent() {
            return content;
        }

        /**
         * @return the thumbnailLink
         */
        public String getThumbnailLink() {
            return thumbnailLink;
        }

        /**
         * @return the videoLink
         */
        public String getVideoLink() {
            return videoLink;
        }

        /**
         * @return the shareWorthy
         */
        public boolean isShareWorthy() {
            return shareWorthy;
        }

        /**
         * @return the playerHandCard
         */
        public List<String> getPlayerHandCard() {
            return playerHandCard;
        }

        /**
         * @return the cardRank
         */
        public int getCardRank() {
            return cardRank;
        }

        /**
         * @return the chipsWon
         */
        public long getChipsWon() {
            return chipsWon;
        }

        /**
         * @return the gameId
         */
        public long getGameId() {
            return gameId;
        }

        /**
         * @return the eventId
         */
        public int getEventId() {
            return eventId;
        }

        /**
         * @return the showCards
         */
        public boolean isShowCards() {
            return showCards;
        }

        /**
         * @return the showPot
         */
        public boolean isShowPot() {
            return showPot;
        }

        /**
         * @return the intensity
         */
        public int getIntensity() {
            return intensity;
        }

        /**
         * @return the linkMessage
         */
        public String getLinkMessage() {
            return linkMessage;
        }

        /**
         * @return the timeStamp
         */
        public long getTimeStamp() {
            return timeStamp;
        }
        

        @Override
        public String toString() {
            // Prints every field in declaration order. playerHandCard goes through List.toString,
            // so a two-card hand shows as playerHandCard=[A, B], and a null list shows as null.
            return "ShareWorthyPopUpResponse" + "{" + "headerImage="
                + this.headerImage + "," + "content=" + this.content + ","
                + "thumbnailLink=" + this.thumbnailLink + "," + "videoLink="
                + this.videoLink + "," + "shareWorthy=" + this.shareWorthy
                + "," + "playerHandCard=" + this.playerHandCard + "," + "cardRank="
                + this.cardRank + "," + "chipsWon=" + this.chipsWon + ","
                + "gameId=" + this.gameId + "," + "eventId=" + this.eventId + ","
                + "showCards=" + this.showCards + "," + "showPot=" + this.showPot
                + "," + "intensity=" + this.intensity + "," + "linkMessage="
                + this.linkMessage + "," + "TimeStamp=" + this.timeStamp + "}";
        }

        @Override
        public MessageJson toJson() {
            // Starts from the object the base class returns, so the fields below are added beside
            // whatever the base class wrote.
            MessageJson messageJson = super.toJson();
            messageJson.put("headerImage", this.headerImage);
            messageJson.put("content", this.content);
            messageJson.put("thumbnailLink", this.thumbnailLink);
            messageJson.put("videoLink", this.videoLink);
            messageJson.put("shareWorthy", this.shareWorthy);
            // The hand is passed through ListConverter.fromList rather than stored as a Java List,
            // to match the toList call that fromJson applies to the same key.
            messageJson.put("playerHandCard", new ListConverter().fromList(this.playerHandCard));
            messageJson.put("cardRank", this.cardRank);
            messageJson.put("chipsWon", this.chipsWon);
            messageJson.put("gameId", this.gameId);
            messageJson.put("eventId", this.eventId);
            messageJson.put("showCards", this.showCards);
            messageJson.put("showPot", this.showPot);
            messageJson.put("intensity", this.intensity);
            messageJson.put("linkMessage", this.linkMessage);
            messageJson.put("TimeStamp", this.timeStamp);
            return messageJson;
        }

        @Override
        public void fromJson(String json) {
            // The base class gets the whole JSON text first; this class then parses the same text
            // again into its own MessageJson to read the keys below.
            super.fromJson(json);
            MessageJson messageJson = new MessageJson(json);
            this.headerImage = messageJson.getString("headerImage");
            this.content = messageJson.getString("content");
            this.thumbnailLink = messageJson.getString("thumbnailLink");
            this.videoLink = messageJson.getString("videoLink");
            this.shareWorthy = messageJson.getBoolean("shareWorthy");
            // getObject fetches the value under playerHandCard, and ListConverter.toList turns it
            // back into the list that toJson converted with fromList.
            this.playerHandCard = new ListConverter().toList(messageJson.getObject("playerHandCard"));
            this.cardRank = messageJson.getInt("cardRank");
            this.chipsWon = messageJson.getLong("chipsWon");
            this.gameId = messageJson.getLong("gameId");
            this.eventId = messageJson.getInt("eventId");
            this.showCards = messageJson.getBoolean("showCards");
            this.showPot = messageJson.getBoolean("showPot");
            this.intensity = messageJson.getInt("intensity");
            this.linkMessage = messageJson.getString("linkMessage");
            this.timeStamp = messageJson.getLong("TimeStamp");
        }

       

}
