// Stand-in for Realm's io.realm.RealmObjectSchema (Realm's native library can't load here): the
// fields of one model class, their required flags and primary key, held in memory.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private final Map<String, Boolean> required = new LinkedHashMap<>();
    private String primaryKey;

    public Set<String> getFieldNames() {
        return fields.keySet();
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + fieldName + "'");
        }
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist: " + fieldName);
        }
        required.put(fieldName, isRequired);
        return this;
    }

    /**
     * Any name is taken as the key here, even one that was never added as a field; Realm rejects
     * such a name.
     */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        primaryKey = fieldName;
        return this;
    }
}
