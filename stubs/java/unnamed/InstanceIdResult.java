// Stand-in for Firebase's InstanceIdResult, under the name the app imports: the token of an
// instance id.
package unnamed;

public class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
