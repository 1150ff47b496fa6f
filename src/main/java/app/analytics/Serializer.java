/*
 * Marker interface with no methods, typing an EventFileStore's event serializer.
 */
package app.analytics;

public interface Serializer<T>{

}
