/*
 * Request wrapping one nested QuizFeatureProperties object and an int gid. For sending, the full
 * constructor takes both, and toJson embeds the properties object's own JSON. For receiving, load
 * rebuilds the properties through ObjectFactory from the nested classID and casts the result.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

    public class QuizFeatureRequest extends BaseMessage
        {
            private QuizFeatureProperties quizFeatureprops;
            private int gid;
            public QuizFeatureRequest() {
                super(2097317, 0, 0);
             }
            /**
             * The properties object is stored by reference, so changes the caller later makes to
             * it appear in the next toJson.
             */
            public QuizFeatureRequest(long msgId, long timeStamp, QuizFeatureProperties quizFeatureProperties, int gid) {
                super(2097317, msgId, timeStamp);
                this.quizFeatureprops = quizFeatureProperties;
                this.gid = gid;
            }
            @Override
            public void load(String jsonStr) {
                super.load(jsonStr);
                JsonObject json  = new JsonObject(jsonStr);
                // the nested object is built from its own classID and JSON text
                quizFeatureprops  = (QuizFeatureProperties) ObjectFactory.create(json.getJsonObject("quizFeatureprops").getInt("classID"), json.getJsonObject("quizFeatureprops").toString());
                gid  = json.getInt("gid");
            }
            @Override
            public JsonObject toJson() {
                JsonObject json = super.toJson();
                // quizFeatureprops must be non-null here; the default constructor leaves it null,
                // so calling toJson before load or the full constructor throws
                // NullPointerException.
                json.put("quizFeatureprops", quizFeatureprops.toJson());
                json.putInt("gid", gid);
                return json;
            }
            @Override
            public String toString() {
                StringBuilder innerJson = new StringBuilder();
                innerJson.append("QuizFeatureRequest{");
                innerJson.append("quizFeatureprops=").append(quizFeatureprops).append(",");
                innerJson.append("gid=").append(gid);
                innerJson.append("}");
                return innerJson.toString();
            }
        }
