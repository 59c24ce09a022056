package app.geocode;

/**
 * Answer of the reverse geocoder: status ("OK" when an address was found) and the result.
 */
public class GeocodeResponse {
    private String status;
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String formattedAddress;

        /**
         * The place's address as one line of text.
         */
        public String getFormattedAddress() {
            return formattedAddress;
        }
    }
}
