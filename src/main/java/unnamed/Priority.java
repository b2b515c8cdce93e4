/*
 * Lists request priorities; MEDIUM is the only one, and ApiClient.appRequest passes it.
 */
package unnamed;

public enum Priority {
    MEDIUM
}
