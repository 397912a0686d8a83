// Stand-in for the host app's key/value entity: one labelled line of a user's description.
package com.cyrotec.app.mass.apiEntity;

public class KeyValueEntity {
    public String key;
    public String value;
}
