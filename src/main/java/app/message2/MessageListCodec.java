package app.message2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.message.ObjectFactory;

import o2.a_2;
import o2.c_2;

// elementType codes: 11 strings, 7 longs, 6 ints, 12 messages
public class MessageListCodec {

	public MessageListCodec(){
		
	}
	
	/**
	 * The element code comes from the first element only. Every later element is cast to that
	 * type, so a list with mixed types throws ClassCastException. A first element of none of the
	 * four types gives only entityType, with no elementType or jsonObj.
	 */
	public c_2 encode(List list){
		c_2 jObj = new c_2();
		jObj.s("entityType", 3);
		if(list!=null && list.isEmpty()!=true){
			Object o = list.get(0);
			if(o instanceof String){
				jObj.s("elementType", 11);
				jObj.s("messageType", 0);
				a_2 jArray = new a_2();
				for(Object str : list){
					jArray.h((String)str);
				}
				jObj.u("jsonObj", jArray);
			} else if(o instanceof Long){
				jObj.s("elementType", 7);
				jObj.s("messageType", 0);
				a_2 jArray = new a_2();
				for(Object l : list){
					jArray.h((Long)l);
				}
				jObj.u("jsonObj", jArray);
			} else if(o instanceof Integer){
				jObj.s("elementType", 6);
				jObj.s("messageType", 0);
				a_2 jArray = new a_2();
				for(Object l : list){
					jArray.h((Integer)l);
				}
				jObj.u("jsonObj", jArray);
			} else if( o instanceof BaseMessage) {
				jObj.s("elementType", 12);
				// Records only the first message's classID. decode ignores it and uses each
				// element's own classID.
				jObj.s("messageType", ((BaseMessage)o).getClassID());
				a_2 jArray = new a_2();
				for(Object obj : list){
					jArray.h(((BaseMessage)obj).toJson());
				}
				jObj.u("jsonObj", jArray);
			}
		} else {
			// A null list and an empty list are both written as an empty message array.
			jObj.s("elementType", 12);
			jObj.s("messageType", 0);
			jObj.u("jsonObj", new a_2());
		}
		return jObj;
	}
	
	/**
	 * Returns null when the jsonObj lookup gives null. Returns Collections.EMPTY_LIST, which
	 * cannot be added to, for the string "null" in any case or for an empty array. An unknown
	 * elementType gives an empty ArrayList.
	 */
	public List decode(c_2 jObj){
		List list = null;
		Object obj = jObj.a("jsonObj");
		if(obj==null){
			return null;
		}
		if ( obj instanceof String && ((String)obj).equalsIgnoreCase("null") ){
			return Collections.EMPTY_LIST;
		}else {
			a_2 jArray = (a_2)obj;
			int type = jObj.e("elementType");
			if(jArray.f()>0)
				list = new ArrayList(jArray.f());
			else
				list = Collections.EMPTY_LIST;
			if(jArray.f()>0){
				if(type==11){
					for(int i=0;i<jArray.f();i++){
						jArray.a(i);
						list.add(jArray.e(i));
					}				
				} else if ( type==7){
					for(int i=0;i<jArray.f();i++){
						jArray.a(i);
						list.add(jArray.d(i));
					}				
				} else if ( type==6){
					for(int i=0;i<jArray.f();i++){
						jArray.a(i);
						list.add(jArray.b(i));
					}				
				} else if ( type==12){
					for(int i=0;i<jArray.f();i++){
						c_2 obj1 = jArray.c(i);
						// Elements that ObjectFactory returns as null are skipped, so the list can
						// be shorter than the array.
						BaseMessage msgObj = ObjectFactory.create(obj1.e("classID"), obj1.toString());
						if(msgObj!=null)
							list.add(msgObj);
					}				
				}
			}
			return list;
		}
	}
}
