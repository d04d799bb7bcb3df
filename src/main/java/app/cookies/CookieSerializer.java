/*
 * Turns an OkHttp Cookie into a hex string and back by Java-serializing a wrapper whose
 * writeObject and readObject carry the cookie's fields one by one in a fixed order. serialize puts
 * the cookie in the instance's transient field, serializes the instance and hex-encodes the bytes.
 * deserialize hex-decodes, reads a wrapper back and returns the cookie its readObject rebuilt. I/O
 * and class-lookup failures come back as null rather than as exceptions.
 */
package app.cookies;

import okhttp3.Cookie;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CookieSerializer implements Serializable {
  private static final long serialVersionUID = -8594045714036645534L;
  /**
   * Transient so default serialization skips it; the custom writeObject and readObject carry its
   * fields instead.
   */
  private transient Cookie cookie;
  // Written in place of the expiry when the cookie has none
  private static long noExpiryValue = -1;

  /**
   * Writes two lowercase hex digits per byte: masking with 0xFF turns a negative byte such as -1
   * into 255 ("ff"), and values under 16 get a leading zero, so 10 becomes "0a".
   */
  private static String toHex(final byte[] bytes) {
    final StringBuilder sb = new StringBuilder(bytes.length << 1);
    for (byte b : bytes) {
      int digit = (b & 0xFF);
      if (digit < 0x10) {
        sb.append('0');
      }
      sb.append(Integer.toHexString(digit));
    }
    return sb.toString();
  }

  public static Cookie deserialize(final String str) {
    final int len = str.length();
    // Expects an even-length hex string; each pair becomes one byte, so "4f" gives (4 << 4) + 15 =
    // 79.
    final byte[] data = new byte[len / 2];
    for (int i = 0; i < len; i += 2) {
      data[i / 2] =
          (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character
                  .digit(str.charAt(i + 1), 16));
    }
    ObjectInputStream ois = null;
    ByteArrayInputStream bI = new ByteArrayInputStream(data);
    Cookie cookie = null;
    try {
      ois = new ObjectInputStream(bI);
      CookieSerializer cs = (CookieSerializer) ois.readObject();
      cookie = cs.cookie;
    } catch (IOException e) {
    } catch (ClassNotFoundException e) {
    } finally {
      if (ois != null) {
        try {
          ois.close();
        } catch (IOException ignored) {
        }
      }
    }
    return cookie;
  }

  /**
   * Reads values in exactly the order writeObject writes them, so the two must change together.
   * The domain is first set as host-only and is replaced by a Domain-attribute domain only when
   * the final flag is true.
   */
  private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
    Cookie.Builder cb = new Cookie.Builder();
    cb.name((String) ois.readObject());
    String value = (String) ois.readObject();
    cb.value(value);
    long expiry = ois.readLong();
    if(expiry != noExpiryValue)
    	cb.expiresAt(expiry);
    final String domain = (String) ois.readObject();
    cb.hostOnlyDomain(domain);
    cb.path((String) ois.readObject());
    final boolean secure = ois.readBoolean();
    if (secure) {
      cb.secure();
    }
    final boolean httpOnly = ois.readBoolean();
    if (httpOnly) {
      cb.httpOnly();
    }
    final boolean domainAttr = ois.readBoolean();
    if(domainAttr){
    	cb.domain(domain);
    }
    this.cookie = cb.build();
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {

    oos.writeObject(cookie.name());
    oos.writeObject(cookie.value());
    // Session cookies are written as -1, and readObject then leaves the expiry unset.
    oos.writeLong(cookie.persistent() ? cookie.expiresAt() : CookieSerializer.noExpiryValue);
    oos.writeObject(cookie.domain());
    oos.writeObject(cookie.path());
    oos.writeBoolean(cookie.secure());
    oos.writeBoolean(cookie.httpOnly());
    // True when the cookie is not host-only, which tells readObject to call domain() instead of
    // keeping hostOnlyDomain.
    oos.writeBoolean(!cookie.hostOnly());

  }

  public final String serialize(Cookie cookie) {
    this.cookie = cookie;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    ObjectOutputStream oos = null;
    try {
      oos = new ObjectOutputStream(bos);
      oos.writeObject(this);
    } catch (IOException ignore) {
      return null;
    } finally {
      if (oos != null) {
        try {
          oos.close();
        } catch (IOException e) {
        }
      }
    }
    // Read after close so anything still buffered in the object stream has been flushed into bos.
    final byte[] bytes = bos.toByteArray();
    return toHex(bytes);
  }

}
