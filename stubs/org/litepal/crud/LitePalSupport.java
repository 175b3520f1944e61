// Stand-in for LitePal's LitePalSupport, the base class of stored models (none of its members is called).
package org.litepal.crud;

public class LitePalSupport {
}
