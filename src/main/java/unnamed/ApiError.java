/*
 * Carries a failure from ApiRequest to a ResponseListener; status is package-visible so ApiClient
 * can tell no answer from an error answer.
 */
package unnamed;

/**
 * A failed ApiRequest: the HTTP status (0 when no answer came) and what went wrong.
 */
public class ApiError {
    final int status;
    private final String detail;

    ApiError(int status, String detail) {
        this.status = status;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return "ApiError " + status + ": " + detail;
    }
}
