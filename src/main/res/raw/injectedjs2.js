(function () {
  if (!window.MyXMLHttpRequestHelper || (window.XMLHttpRequest && window.XMLHttpRequest._requests)) return;
  var counter = 0;
  function HelperRequest() {
    this._name = 'xhr' + (++counter);
    this._request = MyXMLHttpRequestHelper.createRequest(this._name, document.baseURI || location.href);
    this._readyState = 0;
    HelperRequest._requests[this._name] = this;
  }
  HelperRequest._requests = {};
  HelperRequest.UNSENT = 0; HelperRequest.OPENED = 1; HelperRequest.HEADERS_RECEIVED = 2;
  HelperRequest.LOADING = 3; HelperRequest.DONE = 4;
  Object.defineProperty(HelperRequest.prototype, 'readyState', {
    get: function () { return this._readyState; },
    set: function (value) {
      this._readyState = value;
      if (typeof this.onreadystatechange === 'function') this.onreadystatechange();
      if (value === 4) {
        delete HelperRequest._requests[this._name];
        if (typeof this.onload === 'function') this.onload();
      }
    }
  });
  Object.defineProperty(HelperRequest.prototype, 'status', { get: function () { return this._request.getStatus(); } });
  Object.defineProperty(HelperRequest.prototype, 'statusText', { get: function () { return this._request.getStatusText(); } });
  Object.defineProperty(HelperRequest.prototype, 'responseText', { get: function () { return this._request.getResponseText(); } });
  Object.defineProperty(HelperRequest.prototype, 'response', { get: function () { return this._request.getResponseText(); } });
  HelperRequest.prototype.open = function (method, url, async, user, password) {
    if (user !== undefined) this._request.open(method, url, async !== false, user, password);
    else this._request.open(method, url, async !== false);
  };
  HelperRequest.prototype.send = function (body) {
    if (body === undefined || body === null) this._request.send(); else this._request.send(String(body));
  };
  HelperRequest.prototype.abort = function () { this._request.abort(); };
  HelperRequest.prototype.setRequestHeader = function (name, value) { this._request.setRequestHeader(name, value); };
  HelperRequest.prototype.getResponseHeader = function (name) { return this._request.getResponseHeader(name); };
  HelperRequest.prototype.getAllResponseHeaders = function () { return this._request.getAllResponseHeaders(); };
  HelperRequest.prototype.overrideMimeType = function (type) { this._request.overrideMimeType(type); };
  window.XMLHttpRequest = HelperRequest;
})();
