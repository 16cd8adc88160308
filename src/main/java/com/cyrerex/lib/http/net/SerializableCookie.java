/*
 * Makes an HttpClient cookie usable with Java serialization by writing its name, value, comment,
 * domain, expiry date, path, version and secure flag by hand, and by rebuilding a
 * BasicClientCookie from them on read. The wrapped cookie is transient. After deserialization only
 * clientCookie is set, and getCookie returns it in place of the unset original.
 */
package com.cyrerex.lib.http.net;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Serializable wrapper around an HttpClient cookie.
 */
public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 6374381828722046732L;

    private transient final Cookie cookie;
    private transient BasicClientCookie clientCookie;

    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        // Prefers the rebuilt cookie, which exists only on an instance produced by readObject.
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    private void writeObject(ObjectOutputStream out) {
        try {
            out.writeObject(cookie.getName());
            out.writeObject(cookie.getValue());
            out.writeObject(cookie.getComment());
            out.writeObject(cookie.getDomain());
            out.writeObject(cookie.getExpiryDate());
            out.writeObject(cookie.getPath());
            out.writeInt(cookie.getVersion());
            out.writeBoolean(cookie.isSecure());
        } catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    private void readObject(ObjectInputStream in)
    {
        try {
            // Reads must follow the exact order and types used by writeObject. Swapping two string
            // reads would silently swap their values, and a type mismatch fails the cast.
            String name = (String)in.readObject();
            String value = (String)in.readObject();
            clientCookie = new BasicClientCookie(name, value);
            clientCookie.setComment((String)in.readObject());
            clientCookie.setDomain((String)in.readObject());
            clientCookie.setExpiryDate((Date)in.readObject());
            clientCookie.setPath((String)in.readObject());
            clientCookie.setVersion(in.readInt());
            clientCookie.setSecure(in.readBoolean());
        }
        catch (Throwable e) {
            throw sneakyRethrow(e);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        // The unchecked cast lets checked exceptions such as IOException escape methods that do
        // not declare them. The method never returns normally; its return type only lets callers
        // write "throw".
        throw (T) t;
    }
}
