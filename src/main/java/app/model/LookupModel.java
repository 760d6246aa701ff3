package app.model;

/**
 * The operators lookup. It has the same shape as the subscription-types list,
 * {statusCode, data: {items: [{id, name}]}}, so it is that list under the name its callers use.
 */
public class LookupModel extends ListResponse {
}
