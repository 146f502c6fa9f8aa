(function () {
  function clear() {
    document.documentElement.style.background = 'transparent';
    if (document.body) document.body.style.background = 'transparent';
  }
  if (document.readyState === 'loading') document.addEventListener('DOMContentLoaded', clear); else clear();
})()
