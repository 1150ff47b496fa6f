/*
 * Builds a static registry of CDN detection specs keyed by provider name. Each RequestSpec carries
 * a code name, one or more RequestHeader parts pairing a number, a header name and a regex whose
 * groups pull values out of that header, optional params, and usually an empty body. The Balancer
 * entry is the catch-all.
 */
package cdn;

import app.request.RequestBody;
import app.request.RequestHeader;
import app.request.RequestSpec;

import java.util.HashMap;
import java.util.Map;

public class CdnProviders {
    /**
     * Filled by double-brace initialization: an anonymous HashMap subclass whose instance
     * initializer runs the put calls below when the class loads.
     */
    public static Map<String,RequestSpec> providers = new HashMap<String, RequestSpec>(){
        {
            //Prepare Level3 header
            RequestSpec level3 = new RequestSpec("LEVEL3");
            // Captures host and type, e.g. "Host:edge7 Type:HIT" yields groups "edge7" and "HIT";
            // Telefonica reads X-TCDN with the same pattern.
            RequestHeader levelParts1 = new RequestHeader(3,"X-WR-DIAG",
                    "Host:(.+)\\sType:(.+)");
            level3.parts.add(levelParts1);
            level3.params.put("X-WR-DIAG", "host");
            level3.body = new RequestBody() {
            };
            put("Level3",level3);

            //Prepare Telefonica header
            RequestSpec telefonica = new RequestSpec("TELEFO");
            RequestHeader telefonicaParts1 = new RequestHeader(3,"X-TCDN",
                    "Host:(.+)\\sType:(.+)");
            telefonica.parts.add(telefonicaParts1);
            telefonica.params.put("X-TCDN", "host");
            telefonica.body = new RequestBody() {
            };
            put("Telefonica",telefonica);

            //Prepare Cloudfront header
            RequestSpec cloudfront = new RequestSpec("CLOUDFRT");
            RequestHeader cloudfrontParts1 = new RequestHeader(1,"X-Amz-Cf-Id",
                    "(.+)");
            cloudfront.parts.add(cloudfrontParts1);
            // Takes the first whitespace-delimited word, e.g. "Hit from cloudfront" yields "Hit";
            // a value with no space does not match, and Amazon reuses this pattern.
            RequestHeader cloudfrontParts2 = new RequestHeader(2,"X-Cache",
                    "(\\S+)\\s.+");
            cloudfront.parts.add(cloudfrontParts2);
            cloudfront.body = new RequestBody() {
            };
            put("Cloudfront",cloudfront);

            //Prepare Akamai header
            RequestSpec akamai = new RequestSpec("AKAMAI");
            // Splits out the status before "from" and the edge host prefix, e.g. "TCP_HIT from
            // a1.deploy.akamaitechnologies.com (x)" yields "TCP_HIT" and "a1"; text must follow
            // the domain for a match.
            RequestHeader akamaiParts1 = new RequestHeader(4,"X-Cache",
                    "(.+)\\sfrom\\s(.+).deploy.akamaitechnologies.com\\s.+");
            akamai.parts.add(akamaiParts1);
            akamai.params.put("Pragma", "akamai-x-cache-on, akamai-x-cache-remote-on, akamai-x-check-cacheable," +
                    " akamai-x-get-cache-key, akamai-x-get-extracted-values, akamai-x-get-ssl-client-session-id," +
                    " akamai-x-get-true-cache-key, akamai-x-serial-no, akamai-x-get-request-id, akamai-x-get-nonces," +
                    "akamai-x-get-client-ip, akamai-x-feo-trace");
            // Akamai is the only spec here that sets its method explicitly.
            akamai.method = "GET";
            akamai.body = new RequestBody() {
            };
            put("Akamai",akamai);

            //Prepare Highwinds header
            RequestSpec highwinds = new RequestSpec("HIGHNEGR");
            // Greedy groups split after the last comma-number-dot run, e.g. "a,200.pop.node"
            // yields "pop" and "node".
            RequestHeader highwindsParts1 = new RequestHeader(3,"X-HW",
                    ".+,[0-9]+\\.(.+)\\.(.+)");
            highwinds.parts.add(highwindsParts1);
            highwinds.body = new RequestBody() {
            };
            put("Highwindws",highwinds);

            //Prepare Fastly header
            RequestSpec fastly = new RequestSpec("FASTLY");
            // The $-anchored group keeps only the last token after any comma or space, e.g.
            // "cache-a, cache-b" yields "cache-b".
            RequestHeader fastlyParts1 = new RequestHeader(1,"X-Served-By",
                    "([^,\\s]+)$");
            fastly.parts.add(fastlyParts1);
            RequestHeader fastlyParts2 = new RequestHeader(2,"X-Cache",
                    "([^,\\s]+)$");
            fastly.parts.add(fastlyParts2);
            fastly.params.put("X-WR-DIAG", "host");
            fastly.body = new RequestBody() {
            };
            put("Fastly",fastly);

            //Prepare Amazon header
            RequestSpec amazon = new RequestSpec("AMAZON");
            RequestHeader amazonParts1 = new RequestHeader(1,"X-AMZ-CF-POP",
                    "(.+)");
            amazon.parts.add(amazonParts1);
            RequestHeader amazonParts2 = new RequestHeader(2,"X-Cache",
                    "(\\S+)\\s.+");
            amazon.parts.add(amazonParts2);
            amazon.body = new RequestBody() {
            };
            put("Amazon",amazon);

            //It is basic Load Balancer detection. Default regex matches everything.
            RequestSpec balancer = new RequestSpec(null);
            // No header name and no body are given; the regex captures any non-empty value whole.
            RequestHeader balancerParts1 = new RequestHeader(5,
                    null,"(.+)");
            balancer.parts.add(balancerParts1);
            put("Balancer",balancer);
        }
    };
}
