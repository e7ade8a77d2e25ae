// Stand-in for the Google Mobile Ads SDK's show error.
package adshow;

public final class ShowError {
    public final String message;

    public ShowError(String message) {
        this.message = message;
    }
}
