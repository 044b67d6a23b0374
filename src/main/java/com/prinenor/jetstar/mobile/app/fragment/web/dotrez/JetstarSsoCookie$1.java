/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prinenor.jetstar.mobile.app.fragment.web.dotrez;

class JetstarSsoCookie$1
{}
