// Stand-in for the nend SDK's ad response (ads.AdResponse).
package ads;

class AdResponse {
}
