package app.model;

/**
 * The data object of a {@link DataResponse}. No caller reads a member of it, so it holds none;
 * the keys of the JSON object are skipped when it is decoded.
 */
public class ResponseData {
}
